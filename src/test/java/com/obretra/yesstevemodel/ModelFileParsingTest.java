/*
 * Feeds JSON text straight to GeometryParser and AnimationFileParser, with no game start, and
 * checks both what they build and the messages of the IOExceptions they throw. Inputs are written
 * with single quotes and turned into JSON by json(), and bones in chains are compared by the ids
 * NameIdRegistry interns for their names. Geometry tests cover bone order, rotations, parents,
 * cube UV rectangles and the head and hand chains; the animation and controller tests cover
 * keyframe times, loop modes, the default length, timeline and effect events, states, transitions
 * and scripts. Error cases check only the start of each message, since bad JSON and script errors
 * append parser detail.
 */
package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The client's reading of a model's geometry, animation and controller files (GeometryParser, AnimationFileParser). */
class ModelFileParsingTest {
    private static String json(String singleQuoted) {
        // Swaps each single quote for a double quote unless it is followed by "s ", so apostrophes
        // survive: 'a' becomes "a" while the quote in "cube's" stays.
        return singleQuoted.replaceAll("'(?!s )", "\"");
    }

    private static int id(String bone) {
        // Interning one name twice yields one id, so chains built by the parser compare equal to
        // lists built here.
        return NameIdRegistry.intern(bone);
    }

    @Test
    void geometryBuildsBonesParentsFirstWithCubesUvAndChains() throws IOException {
        // AllHead comes first and names body as its parent before body appears in the file.
        AnimationSource source = GeometryParser.parse(json("{'minecraft:geometry': [{"
                + "'description': {'texture_width': 64, 'texture_height': 32}, 'bones': ["
                + "{'name': 'AllHead', 'parent': 'body', 'pivot': [0, 24, 0], 'cubes': ["
                + "  {'origin': [-4, 24, -4], 'size': [8, 8, 8], 'uv': [0, 0]},"
                + "  {'origin': [0, 0, 0], 'size': [2, 2, 2], 'uv': {'up': {'uv': [32, 0], 'uv_size': [4, 4]}}}]},"
                + "{'name': 'body', 'pivot': [0, 24, 0], 'rotation': [0, 0, 10]},"
                + "{'name': 'rightHandLocator', 'parent': 'AllHead'},"
                + "{'name': 'LeftHandLocator2', 'parent': 'body'}]}]}"));
        List<BoneDefinition> bones = source.getBones();
        // body is placed ahead of AllHead, its child listed earlier; the two locators keep their
        // file order after it.
        assertEquals(List.of("body", "AllHead", "rightHandLocator", "LeftHandLocator2"), bones.stream().map(BoneDefinition::getName).toList());
        // The z rotation is kept as written, 10, not converted to radians.
        assertEquals(10, bones.get(0).getRotation().z);
        assertEquals("body", bones.get(1).getParent());
        List<CubeDefinition> cubes = bones.get(1).getCubes();
        assertEquals(2, cubes.size());
        // One float array holds four values per face, starting at face * 4: u1, v1, u2, v2, each
        // divided by the texture width or height.
        float[] uv = cubes.get(0).getUv();
        // Box UV as Blockbench lays it out, scaled by the texture size: north is (d, d) to (d + w, d + h).
        int n = CubeDefinition.NORTH * 4, up = CubeDefinition.UP * 4;
        // For the 8x8x8 cube at uv 0,0: d, w and h are 8, so north runs from pixel (8, 8) to (16,
        // 16), giving 8/64, 8/32 to 16/64, 16/32.
        assertArrayEquals(new float[]{8 / 64F, 8 / 32F, 16 / 64F, 16 / 32F}, new float[]{uv[n], uv[n + 1], uv[n + 2], uv[n + 3]});
        uv = cubes.get(1).getUv();
        // Per-face UV: up starts at 32,0 and spans its uv_size 4x4, giving 32/64, 0 to 36/64,
        // 4/32.
        assertArrayEquals(new float[]{32 / 64F, 0, 36 / 64F, 4 / 32F}, new float[]{uv[up], uv[up + 1], uv[up + 2], uv[up + 3]});
        // Chains from the root down to the bones the renderers follow, found in any letter case.
        assertEquals(List.of(id("body"), id("AllHead")), source.headChain);
        // rightHandLocator is matched though it starts with a lower-case letter; the chain runs
        // root to locator: body, AllHead, rightHandLocator.
        assertEquals(List.of(id("body"), id("AllHead"), id("rightHandLocator")), source.rightHandChain);
        // LeftHandLocator2 does not fill the main left-hand chain, which stays empty; it is listed
        // in extraLeftHandChains instead.
        assertTrue(source.leftHandChain.isEmpty());
        assertEquals(List.of(List.of(id("body"), id("LeftHandLocator2"))), source.extraLeftHandChains);
    }

    /**
     * Each row holds a file and the expected start of its message, both in single-quote form; the
     * first row is unclosed JSON, whose message goes on with the parser's own detail after "bad
     * JSON: ".
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
        "{'minecraft:geometry': [{'bones': [{'name': 'a'}]} | bad JSON: ",
        "{'minecraft:geometry': []} | 'minecraft:geometry' must be a non-empty list",
        "{'minecraft:geometry': [{'bones': []}]} | the geometry has no bones",
        "{'minecraft:geometry': [{'bones': [{'name': 'a'}, {'name': 'a'}]}]} | bone 'a' appears twice",
        "{'minecraft:geometry': [{'bones': [{'name': 'a', 'parent': 'x'}]}]} | parent bone 'x' does not exist",
        "{'minecraft:geometry': [{'bones': [{'name': 'a', 'parent': 'b'}, {'name': 'b', 'parent': 'a'}]}]} | bone 'a' is its own ancestor",
        "{'minecraft:geometry': [{'bones': [{'name': 'a', 'pivot': [0, 1]}]}]} | 'pivot' must be a list of three numbers",
        "{'minecraft:geometry': [{'bones': [{'name': 'a', 'cubes': [{'origin': [0, 0, 0], 'size': [1, 1, 1], 'uv': 'x'}]}]}]} | a cube's 'uv' must be two numbers or an object of faces",
    })
    void geometryErrorsNameTheFault(String file, String fault) {
        IOException e = assertThrows(IOException.class, () -> GeometryParser.parse(json(file)));
        // The expected fault goes through json() as well, so 'a' in the row compares as "a" in the
        // message.
        assertTrue(e.getMessage().startsWith(json(fault)), e.getMessage());
    }

    @Test
    void animationsKeepTheirKeyframesTimelineAndEffects() throws IOException {
        // wave mixes keyframe forms for its rotation: a plain vector at 0, a pre/post object with
        // catmullrom at 0.5 and a script at 1.0; position and scale are given without times.
        Map<String, FunctionDefinition> animations = AnimationFileParser.parseAnimations("animations/main.animation.json", json("{'animations': {"
                + "'wave': {'loop': 'hold_on_last_frame', 'bones': {'rightArm': {"
                + "  'rotation': {'0': [0, 0, 0], '0.5': {'pre': [90, 0, 0], 'post': [45, 0, 0], 'lerp_mode': 'catmullrom'}, '1.0': ['math.sin(q.anim_time * 90) * 5', 0, 0]},"
                + "  'position': [0, 1, 0], 'scale': 2}},"
                + " 'timeline': {'0.25': 'v.waved = 1;'}, 'sound_effects': {'0.5': {'effect': 'wave'}},"
                + " 'particle_effects': {'0.75': [{'effect': 'spark', 'locator': 'RightHandLocator'}]}},"
                + "'idle': {'loop': true, 'animation_length': 4, 'bones': {}}}}"), MolangNamespaces.INSTANCE);
        // Names come back in file order, wave before idle, not sorted.
        assertEquals(List.of("wave", "idle"), List.copyOf(animations.keySet()));
        FunctionDefinition wave = animations.get("wave"), idle = animations.get("idle");
        assertEquals(LoopMode.HOLD_ON_LAST_FRAME, wave.loopMode);
        // With no animation_length, wave's length is its latest keyframe time, 1.0.
        assertEquals(1.0F, wave.length, "the length defaults to the last keyframe's time");
        assertEquals(LoopMode.LOOP, idle.loopMode);
        assertEquals(4.0F, idle.length);
        assertTrue(idle.bones.isEmpty());
        ModelAnimation arm = wave.bones.get(0);
        assertEquals("rightArm", arm.boneName);
        // The string keys '0', '0.5' and '1.0' become the float times 0, 0.5 and 1.
        assertEquals(List.of(0F, 0.5F, 1F), arm.rotation.stream().map(AbstractOffsetCalculator::getKeyTime).toList());
        // A position or scale given without times becomes a single keyframe.
        assertEquals(1, arm.position.size());
        assertEquals(1, arm.scale.size());
        assertEquals(0.25F, wave.timeline.get(0).getTime());
        // The timeline entry at 0.25 holds one compiled script for 'v.waved = 1;'.
        assertEquals(1, wave.timeline.get(0).getValue().length);
        assertEquals("wave", wave.soundEffects.get(0).getValue());
        assertEquals(0.5F, wave.soundEffects.get(0).getTime());
        ModelEvent spark = wave.particleEffects.get(0);
        // Particle events keep their time, effect name and locator as written.
        assertEquals(List.of(0.75F, "spark", "RightHandLocator"), List.of(spark.time, spark.effect, spark.locator));
    }

    @Test
    void controllersKeepStatesAnimationsTransitionsAndScripts() throws IOException {
        // State rest lists idle bare and wave with a condition, leaves for moving when ground
        // speed exceeds 0.1, and has two entry scripts, one exit script given as a lone string,
        // and one sound effect.
        Map<String, AnimationClip> controllers = AnimationFileParser.parseControllers("controllers/main.controller.json", json("{'animation_controllers': {"
                + "'controller.animation.main': {'initial_state': 'rest', 'states': {"
                + "  'rest': {'animations': ['idle', {'wave': 'q.ground_speed'}], 'transitions': [{'moving': 'q.ground_speed > 0.1'}],"
                + "           'on_entry': ['v.a = 1;', 'v.b = 2;'], 'on_exit': 'v.a = 0;', 'sound_effects': [{'effect': 'step'}]},"
                + "  'moving': {'transitions': [{'rest': 1}]}}}}}"), MolangNamespaces.INSTANCE);
        AnimationClip clip = controllers.get("controller.animation.main");
        assertEquals("rest", clip.getInitialState());
        assertEquals(List.of("rest", "moving"), List.copyOf(clip.getStates().keySet()));
        ClipPlayer rest = clip.getStates().get("rest");
        assertEquals(List.of("idle", "wave"), rest.getAnimations().stream().map(p -> p.getLeft()).toList());
        // A bare animation name has a null condition; the object form keeps a compiled expression.
        assertNull(rest.getAnimations().get(0).getRight());
        assertNotNull(rest.getAnimations().get(1).getRight());
        assertEquals("moving", rest.getTransitions().get(0).getLeft());
        assertEquals(2, rest.getEnterConditions().size());
        // on_exit written as a single string still yields one script.
        assertEquals(1, rest.getExitConditions().size());
        assertEquals(List.of("step"), rest.getSoundEffects());
        // The transition condition written as the number 1 evaluates to 1 even against an empty
        // target.
        assertEquals(1F, clip.getStates().get("moving").getTransitions().get(0).getRight().evaluateFloat(BehaviourTarget.empty()));
    }

    /**
     * kind picks the parser, a for animations and c for controllers; messages name the animation,
     * bone and channel, or the controller, state and field, with the keyframe time where there is
     * one.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
        "a|[1, 2] | not a JSON object",
        "a|{} | missing 'animations'",
        "a|{'animations': {'x': {'bones': {'b': {'rotation': {'soon': 0}}}}}} | animation 'x', bone 'b', rotation: bad time 'soon'",
        "a|{'animations': {'x': {'bones': {'b': {'rotation': [0, 0]}}}}} | animation 'x', bone 'b', rotation at 0.0: expected 3 values, got 2",
        "a|{'animations': {'x': {'bones': {'b': {'position': {'0': {'lerp_mode': 'step'}}}}}}} | animation 'x', bone 'b', position at 0.0: a keyframe object needs 'pre' or 'post'",
        "a|{'animations': {'x': {'bones': {'b': {'scale': {'0': {'post': 1, 'lerp_mode': 'bouncy'}}}}}}} | animation 'x', bone 'b', scale at 0.0: unknown lerp_mode 'bouncy'",
        "a|{'animations': {'x': {'bones': {'b': {'rotation': ['1 +', 0, 0]}}}}} | animation 'x', bone 'b', rotation at 0.0: bad script '1 +': ",
        "a|{'animations': {'x': {'bones': {}, 'sound_effects': {'0': {'sound': 'a'}}}}} | animation 'x', sound_effects at 0.0: missing 'effect'",
        "c|{'animation_controllers': {'c': {'states': {'s': {'animations': 'idle'}}}}} | controller 'c', state 's', animations: expected an array",
        "c|{'animation_controllers': {'c': {'states': {'s': {'transitions': [{'t': 'q.x >'}]}}}}} | controller 'c', state 's', transition to 't': bad script 'q.x >': ",
    })
    void animationAndControllerErrorsNameTheFileAndTheFault(String kind, String file, String fault) {
        IOException e = assertThrows(IOException.class, () -> {
            if (kind.equals("a")) {
                AnimationFileParser.parseAnimations("animations/bad.json", json(file), MolangNamespaces.INSTANCE);
            } else {
                AnimationFileParser.parseControllers("animations/bad.json", json(file), MolangNamespaces.INSTANCE);
            }
        });
        // Both parsers get the same file name, which must open every message as animation file
        // "animations/bad.json": before the fault.
        assertTrue(e.getMessage().startsWith("animation file \"animations/bad.json\": " + json(fault)), e.getMessage());
    }
}
