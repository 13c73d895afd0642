package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Dev's model animated through the README's start, frames built by Dev's own model context: a pack
 * model alice with a controller (waving once idle has looped twice), clips with scripts, a pack
 * function and an init script in its descriptor.
 */
class AnimationJobsTest {
    private static final String MODEL = """
            {"metadata": {}, "files": {"player": {"model": "models/main.json", "animation": ["animations/main.animation.json"],
              "controller": ["controllers/main.controller.json"], "texture": {"default": "textures/default.png"}}},
             "scripts": {"init": "v.base = 10;", "functions": {"twice": "return c.args[0] * 2;"}}}""";
    private static final String ANIMATIONS = """
            {"format_version": "1.8.0", "animations": {
              "idle": {"loop": true, "animation_length": 1, "bones": {"rightArm": {"rotation": [0, 0, "fn.twice(q.anim_time) * 45 + v.base"]},
                "rightLeg": {"rotation": [20, 0, 0]}},
                "timeline": {"0.0": "v.loops = v.loops + 1;"}, "sound_effects": {"0.5": {"effect": "minecraft:block.note_block.bell"}},
                "particle_effects": {"0.5": {"effect": "minecraft:flame", "locator": "rightArm"}}},
              "walk": {"loop": true, "bones": {"rightLeg": {"rotation": ["math.sin(q.anim_time * 360) * 30", 0, 0]}, "leftLeg": {"rotation": [30, 0, 0]}}},
              "fly": {"loop": true, "bones": {"leftLeg": {"rotation": [0, 0, 15]}}},
              "sneaking": {"loop": true, "bones": {"rightLeg": {"rotation": [40, 0, 0]}}},
              "wave": {"loop": true, "bones": {"rightArm": {"rotation": [0, 0, -90]}, "leftArm": {"rotation": [0, 0, -90]}}},
              "parallel0": {"loop": true, "bones": {"leftArm": {"rotation": [0, 0, 10]}}},
              "hold_mainhand$minecraft:fishing_rod": {"loop": true, "bones": {"body": {"rotation": [0, 20, 0]}}}}}""";
    private static final String CONTROLLER = """
            {"animation_controllers": {"controller.animation.alice": {"states": {
              "default": {"transitions": [{"waving": "v.loops > 1"}]}, "waving": {"animations": ["wave"]}}}}}""";

    @TempDir
    Path gameDir;

    private static void write(Path dir, String model) throws IOException {
        for (String file : new String[] {"models/main.json", "textures/default.png"}) {
            Files.createDirectories(dir.resolve(file).getParent());
            // Geometry and texture come from the built-in default model; only the animations,
            // controller and descriptor are this test's own.
            try (InputStream in = AnimationJobsTest.class.getResourceAsStream("/assets/yes_steve_model/builtin/default/" + file)) {
                Files.write(dir.resolve(file), in.readAllBytes());
            }
        }
        Files.createDirectories(dir.resolve("animations"));
        Files.createDirectories(dir.resolve("controllers"));
        Files.writeString(dir.resolve("animations/main.animation.json"), ANIMATIONS);
        Files.writeString(dir.resolve("controllers/main.controller.json"), CONTROLLER);
        Files.writeString(dir.resolve("model.json"), model);
    }

    /** Writes the pack, then runs the start with Dev on alice, then the lines. */
    private String start(Object... lines) throws IOException {
        write(gameDir.resolve("config/yes_steve_model/packs/test/alice"), MODEL);
        // Every run starts by putting Dev on alice, waiting for the load message and one tick;
        // quit always ends it.
        List<Object> all = new ArrayList<>(List.of("/ysm model set Dev alice default", new Until("Model alice loaded for Dev"), "tick"));
        all.addAll(List.of(lines));
        all.add("quit");
        return StartTest.start(gameDir, all.toArray());
    }

    /** The model context of the player on Dev's client. */
    private static PlayerAnimationStore store(String player) {
        for (Entity entity : Minecraft.m_91087_().f_91073_.m_104735_()) {
            // Matched by display name; the AssertionError names a player the client cannot see.
            if (entity instanceof Player p && p.m_7755_().getString().equals(player)) {
                return p.getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow();
            }
        }
        throw new AssertionError(player);
    }

    /** Builds the player's frame on Dev's client at the partial tick, through its own model context. */
    private static Check frame(String player, float partialTick) {
        return () -> {
            store(player).checkUpdate();
            store(player).buildFrame(partialTick, true);
        };
    }

    private static Check frame(float partialTick) {
        return frame("Dev", partialTick);
    }

    /** The bone's rotation about the axis (0 x, 1 y, 2 z) in Dev's last frame, in degrees (x and y turn the other way in the model). */
    private static float degrees(String player, String bone, int axis) {
        ModelConfig2 part = store(player).getRenderData().getPartsById().get(NameIdRegistry.intern(bone));
        // The parts hold radians; converted back, expected values read as the pack's degrees with
        // x and y negated.
        return (float) Math.toDegrees(axis == 0 ? part.getRotationX() : axis == 1 ? part.getRotationY() : part.getRotationZ());
    }

    private static float degrees(String bone, int axis) {
        return degrees("Dev", bone, axis);
    }

    private static Check expect(String player, String bone, int axis, float degrees) {
        // A tolerance of 0.01 degrees absorbs float rounding in the radian round trip.
        return () -> assertEquals(degrees, degrees(player, bone, axis), 0.01F, player + " " + bone);
    }

    private static Check expect(String bone, int axis, float degrees) {
        return expect("Dev", bone, axis, degrees);
    }

    @Test
    void aControllerStateChangesThePoseOnceAClipsTimelineHasRun() throws IOException {
        // -80 is wave's -90 plus parallel0's 10 on the left arm; before waving, only parallel0's
        // 10 shows.
        String out = start(frame(0), "tick 10", frame(0), expect("leftArm", 2, 10.0F), "tick", (Check) () -> {
            // Idle's flame at 0.5 s, at its locator's pivot (5 px right of the middle, 22 up).
            var dev = Minecraft.m_91087_().f_91074_;
            String particle = Minecraft.m_91087_().f_91061_.particles().stream().map(Object::toString).findFirst().orElseThrow();
            String[] at = particle.substring(particle.indexOf(" at ") + 4, particle.indexOf(" lifetime")).split(",");
            // 5 px / 16 = 0.3125 blocks sideways, negative on x here; 22 px / 16 = 1.375 blocks
            // up.
            assertEquals(-0.3125, Double.parseDouble(at[0]) - dev.m_20185_(), 1e-6, particle);
            assertEquals(1.375, Double.parseDouble(at[1]) - dev.m_20186_(), 1e-6, particle);
        }, "tick 14", frame(0), "tick 4", frame(0), expect("leftArm", 2, -80.0F), "sounds");
        // The timeline counted two loops, the controller went to waving: its wave takes the left arm.
        assertTrue(out.contains("block.note_block.bell"), out);
    }

    @Test
    void scriptGroupsAndFunctionsComeFromTheModelsDescriptor() throws IOException {
        // Idle's right arm is fn.twice(q.anim_time) * 45 + v.base, v.base set by the init script; Alex wears bob, whose twice triples.
        write(gameDir.resolve("config/yes_steve_model/packs/test/bob"), MODEL.replace("* 2;", "* 3;"));
        // At anim_time 0.5 s: 2 × 0.5 × 45 + 10 = 55 for alice, 3 × 0.5 × 45 + 10 = 77.5 for bob.
        start("join Alex", "/ysm model set Alex bob default", new Until("Model bob loaded for Dev"), "tick", frame(0), frame("Alex", 0),
                "tick 10", frame(0), frame("Alex", 0), expect("rightArm", 2, 55.0F), expect("Alex", "rightArm", 2, 77.5F));
    }

    @Test
    void tracksTakeTheBonesPlaceByWeightAndFadeFromTheLastPose() throws IOException {
        // One array cell lets the check lambda keep idle's arm angle for the checks after it.
        float[] arm = new float[1];
        start(frame(0), "tick 6", frame(0), (Check) () -> arm[0] = degrees("rightArm", 2), "sneak Dev on", "tick",
                // Sneaking starts from the pose idle gave: the leg turns on from 20 to 40 degrees, idle's arm fades out, a quarter in 0.025 s.
                frame(0), expect("rightLeg", 0, -20.0F), (Check) () -> assertEquals(arm[0], degrees("rightArm", 2), 0.01F),
                frame(0.5F), expect("rightLeg", 0, -25.0F), (Check) () -> assertEquals(arm[0] * 0.75F, degrees("rightArm", 2), 0.01F),
                "tick 3", frame(0), expect("rightLeg", 0, -40.0F), expect("rightArm", 2, 0.0F),
                // Once waving, the controller's arm replaces the main track's, the parallel track adds to it.
                "sneak Dev off", "tick 25", frame(0), "tick 4", frame(0), expect("rightArm", 2, -90.0F), expect("leftArm", 2, -80.0F));
    }

    @Test
    void aRuleWhoseClipTheModelLacksFallsThroughAndHoldClipsMatch() throws IOException {
        // Sprinting forward picks run, which alice lacks: she walks.
        start(frame(0), "sprint Dev on", "move Dev 1 0", "tick 4", frame(0), "tick 4", frame(0), expect("leftLeg", 0, -30.0F),
                "hold Dev minecraft:fishing_rod", "tick", frame(0), "tick 4", frame(0), expect("body", 1, -20.0F),
                // Alex flies: his abilities stay on the server, Dev's client knows it from the mod's state sync.
                "join Alex", "/ysm model set Alex alice default", "tick 5", frame("Alex", 0), "fly Alex on",
                (Check) () -> Thread.sleep(300), "tick 4", frame("Alex", 0), "tick 4", frame("Alex", 0), expect("Alex", "leftLeg", 2, 15.0F));
    }

    @Test
    void theServerChecksTheDescriptorsScripts(@TempDir Path packs) throws IOException {
        // init becomes a list of two scripts, the second broken, to show each one is checked.
        write(packs.resolve("test/alice"), MODEL.replace("\"v.base = 10;\"", "[\"v.base = 10;\", \"v.base = ;\"]"));
        // Column 9 counts from 0: the ';' in "v.base = ;" sits at index 9.
        assertEquals("pack \"test\", file \"alice/model.json\": file \"model.json\": scripts, init: bad script \"v.base = ;\": Unexpected ';'\n  at line 0, column 9",
                ModelPackLoader.loadAll(packs).getErrorMessage().getString());
    }
}
