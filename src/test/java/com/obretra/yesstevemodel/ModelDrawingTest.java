package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The drawing jobs through the start, with a pack whose model "robot" has a root bone "box"
 * (pivot 2, 4, 0, turned 90 degrees about z) holding one cube (origin 1, 2, 3, size 4, 5, 6), a
 * body, a head, and a right arm with a sleeve in a child bone; its clip parallel0 prints the
 * animation time with q.debug_output.
 */
class ModelDrawingTest {
    /**
     * Only box and body are roots, and RightHandLocator has no cube. That leaves five cubes, so a
     * full draw is 5 × 24 vertices.
     */
    private static final String GEOMETRY = """
            {"format_version": "1.12.0", "minecraft:geometry": [{"description": {"texture_width": 64, "texture_height": 64}, "bones": [
              {"name": "box", "pivot": [2, 4, 0], "rotation": [0, 0, 90], "cubes": [{"origin": [1, 2, 3], "size": [4, 5, 6], "uv": [0, 0]}]},
              {"name": "body", "pivot": [0, 24, 0], "cubes": [{"origin": [-4, 12, -2], "size": [8, 12, 4], "uv": [16, 16]}]},
              {"name": "AllHead", "parent": "body", "pivot": [0, 24, 0], "cubes": [{"origin": [-4, 24, -4], "size": [8, 8, 8], "uv": [0, 0]}]},
              {"name": "RightArm", "parent": "body", "pivot": [-5, 22, 0], "cubes": [{"origin": [-8, 12, -2], "size": [4, 12, 4], "uv": [40, 16]}]},
              {"name": "RightSleeve", "parent": "RightArm", "pivot": [-5, 22, 0], "cubes": [{"origin": [-8, 18, -2], "size": [4, 6, 4], "uv": [40, 32]}]},
              {"name": "RightHandLocator", "parent": "RightArm", "pivot": [-6, 12, 0]}]}]}""";
    /**
     * parallel0 loops over 4 seconds. Its message ends in " 100%" so the output shows whether a
     * '%' is printed as it is.
     */
    private static final String ANIMATIONS = """
            {"format_version": "1.8.0", "animations": {
              "idle": {"loop": true, "animation_length": 2, "bones": {"RightArm": {"rotation": ["math.sin(q.anim_time * 180) * 10", 0, 0]}}},
              "walk": {"loop": true, "animation_length": 1, "bones": {"RightArm": {"rotation": ["math.sin(q.anim_time * 360) * 40", 0, 0]}}},
              "parallel0": {"loop": true, "animation_length": 4, "bones": {"AllHead": {"rotation": [0, 0,
                "q.debug_output('anim_time=', q.anim_time, ' 100%'); return 0;"]}}}}}""";

    @TempDir
    Path gameDir;

    private String start(Object... lines) throws IOException {
        // The default model is copied unchanged, then its geometry and animation files are
        // overwritten with the ones above.
        Path model = CoreJobsTest.copyModel(gameDir.resolve("config/yes_steve_model/packs/demo/robot"), s -> s);
        Files.writeString(model.resolve("models/main.json"), GEOMETRY);
        Files.writeString(model.resolve("animations/main.animation.json"), ANIMATIONS);
        // The world's frames alone: the HUD's extra player render hidden.
        Files.writeString(gameDir.resolve("config/yes_steve_model-client.toml"), "extra_player_render.hide = true\n");
        // The caller's lines run only once Dev has worn robot for 20 ticks.
        List<Object> all = new ArrayList<>(List.of("/ysm model set Dev robot default", "tick 20"));
        all.addAll(List.of(lines));
        all.add("quit");
        String out = StartTest.start(gameDir, all.toArray());
        // Every run must end clean, whatever the test checks.
        CoreJobsTest.assertClean(out);
        return out;
    }

    private static PlayerAnimationStore store() {
        return Minecraft.m_91087_().f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow();
    }

    /** The points the vertices are at, each coordinate in hundredths of a pixel. */
    private static Set<String> corners(List<BufferBuilder.Vertex> vertices) {
        return corners(vertices.stream().map(v -> new Vector3f(v.x(), v.y(), v.z())));
    }

    private static Set<String> corners(Stream<Vector3f> points) {
        // Multiplying by 1600 gives hundredths of a pixel, so 0.0625 becomes 100. Rounding hides
        // float noise, and the set ignores order and repeated corners.
        return points.map(p -> Math.round(p.x * 1600) + " " + Math.round(p.y * 1600) + " " + Math.round(p.z * 1600)).collect(Collectors.toSet());
    }

    /** The corners of the box from min to max, as matrix moves them. */
    private static Set<String> corners(Vector3f min, Vector3f max, Function<Vector3f, Vector3f> matrix) {
        // Bits 0, 1 and 2 of i pick max over min for x, y and z. For example, i = 5 (binary 101)
        // gives (max.x, min.y, max.z).
        return corners(IntStream.range(0, 8).mapToObj(i -> matrix.apply(new Vector3f((i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z))));
    }

    @Test
    void theHostsPlayerDrawDrawsTheModelEachCubeOnceWhereItsBonePutsIt() throws IOException {
        String out = start("camera front", "render", (Check) () -> {
            MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
            LocalPlayer dev = Minecraft.m_91087_().f_91074_;
            Minecraft.m_91087_().m_91290_().m_114384_(dev, 0, 0, 0, 0, 0.5F, new PoseStack(), buffers, 0xF000F0);
            buffers.m_109911_();
            // One textured batch, the four passes drawing each of the five cubes once.
            assertEquals(1, buffers.drawn().size());
            MultiBufferSource.BufferSource.Batch batch = buffers.drawn().get(0);
            assertEquals("entity_translucent_ysm", batch.type().toString());
            // After the batch's type is set up, the bound texture must be the one named by Dev's
            // store.
            batch.type().m_110185_();
            assertEquals(Minecraft.m_91087_().m_91097_().m_118506_(store().getTextureLocation()).m_117963_(), GlStateManager.boundTexture());
            // Each cube draws 6 faces of 4 vertices.
            assertEquals(5 * 24, batch.vertices().size());
            // The box: x mirrored to -5..-1, turned about its pivot (-2, 4) to x -5..0, y 1..5, z 3..9 (pixels),
            // then faced to the body's yaw 0 (x and z turned round) and lifted 0.01.
            List<BufferBuilder.Vertex> box = batch.vertices().subList(0, 24);
            // In the UV check below, box UV at (0, 0) with size 4, 5, 6 puts north at u 6..6+4 and
            // v 6..6+5.
            assertEquals(corners(new Vector3f(0, 1 / 16F + 0.01F, -9 / 16F), new Vector3f(5 / 16F, 5 / 16F + 0.01F, -3 / 16F), v -> v), corners(box));
            // Its north face takes the box UV's north rectangle, u 6..10 and v 6..11 of 64.
            assertEquals(Set.of("6 6", "10 6", "6 11", "10 11"), Set.copyOf(box.subList(0, 4).stream().map(v -> Math.round(v.u() * 64) + " " + Math.round(v.v() * 64)).toList()));
        });
        // The printed line follows the render command directly.
        assertTrue(Pattern.compile("> render\n\\[render] entity_translucent_ysm: \\d+ vertices").matcher(out).find(), out);
    }

    @Test
    void theMeshFollowsEachBonesPoseAsTheLayersDoAndHidesHiddenSubtrees() throws IOException {
        start("render", (Check) () -> {
            ModelLayout layout = store().getRenderData();
            ModelConfig2 box = layout.getPartsById().get(NameIdRegistry.intern("box"));
            // Every position, rotation and scale value is off its default, and the scale is
            // uneven. Any difference in order between the mesh and applyAllTransforms below then
            // shows in the corners.
            box.setPositionX(3);
            box.setPositionY(-2);
            box.setPositionZ(1);
            box.setRotationX(0.3F);
            box.setRotationY(-0.7F);
            box.setRotationZ(1.1F);
            box.setScaleX(2);
            box.setScaleY(0.5F);
            box.setScaleZ(1);
            // Hiding body must also drop AllHead, RightArm and RightSleeve, leaving box's 24
            // vertices.
            layout.getPartsById().get(NameIdRegistry.intern("body")).setVisible(false);
            BufferBuilder drawn = new BufferBuilder(256);
            // This draws every pass from PASS_BASE through PASS_TRANSLUCENT, which relies on the
            // pass numbers being consecutive.
            for (int pass = MeshRenderer.PASS_BASE; pass <= MeshRenderer.PASS_TRANSLUCENT; pass++) {
                MeshRenderer.renderQuads(drawn, new PoseStack().m_85850_(), layout.getSource(), layout.getTransforms(), layout.getVectors(), 0, 0, 0, pass, 1, 1, 1, 1);
            }
            // Only the base pass draws, and nothing of the hidden body's subtree.
            assertEquals(24, drawn.vertices().size());
            PoseStack pose = new PoseStack();
            ModelPoseTransforms.applyAllTransforms(pose, box);
            // In pixels the cube is x −5..−1 (mirrored from 1..5), y 2..7 and z 3..9. Dividing by
            // 16 gives blocks, and the pose from applyAllTransforms moves them.
            assertEquals(corners(new Vector3f(-5, 2, 3).div(16), new Vector3f(-1, 7, 9).div(16), v -> pose.m_85850_().m_252922_().transformPosition(v)), corners(drawn.vertices()));
        });
    }

    @Test
    void theFirstPersonArmIsTheModelsArmSubtreeWhereTheHostsArmIs() throws IOException {
        String out = start("camera first", "render", (Check) () -> {
            Function<Boolean, List<BufferBuilder.Vertex>> hands = vanilla -> {
                // true draws the host's arm and false the model's. It is reset to false each time
                // so the setting does not outlast the check.
                ClientConfig.DISABLE_CUSTOM_ARM.set(vanilla);
                MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
                Minecraft.m_91087_().m_91290_().m_234586_().renderHands(0.5F, new PoseStack(), buffers, Minecraft.m_91087_().f_91074_, 0xF000F0);
                buffers.m_109911_();
                ClientConfig.DISABLE_CUSTOM_ARM.set(false);
                // Only the first drawn batch is read.
                return buffers.drawn().get(0).vertices();
            };
            // The model's arm is drawn first, then the host's, since each call resets the setting.
            List<BufferBuilder.Vertex> model = hands.apply(false), host = hands.apply(true);
            // The arm and its sleeve, drawn over the host's arm box; the sleeve lies inside the arm.
            assertEquals(48, model.size());
            // The first 24 vertices are the arm's cube. The sleeve's 24 follow and are not
            // compared.
            assertEquals(corners(host), corners(model.subList(0, 24)));
        });
        assertTrue(out.contains("> render\n[render] entity_translucent_ysm: 48 vertices"), out);
    }

    @Test
    void recordedFramesPrintTheirDebugOutputOncePerFrame() throws IOException {
        // The three renders with a path are the ones counted below: a.png before Alt+B, b.png
        // after it, c.png after the second press.
        String out = start("/ysm debug @s", "camera back", "render", "tick 10", "render", "camera first", "render " + gameDir.resolve("a.png"),
                "key alt+b", "tick 1", "render " + gameDir.resolve("b.png"), "key alt+b", "tick 1", "render " + gameDir.resolve("c.png"));
        // Third person: the first frame at 0, the next 10 ticks later; a '%' is shown as it is.
        assertTrue(out.contains("[chat Dev] [YSM debug] anim_time=0.0 100%\n") && out.contains("[chat Dev] [YSM debug] anim_time=0.5 100%\n"), out);
        // Only renders with a path split the text, so frames[1..3] follow a, b and c. Splitting
        // with limit −1 keeps a trailing empty piece, so the count stays right when the marker
        // ends the text.
        String[] frames = out.split("> render /");
        // First person: the arm's frame alone reports; Alt+B stops the recording, and again records the player.
        assertEquals(List.of(1, 0, 1), Stream.of(frames[1], frames[2], frames[3]).map(f -> f.split(Pattern.quote("[YSM debug]"), -1).length - 1).toList(), out);
    }

    @Test
    void anotherPlayersModelStepsAFrameAtEachRenderATickApartAsTheLocalPlayersDoes() throws IOException {
        List<Object> lines = new ArrayList<>(List.of("join Alex", new Until("Model robot loaded for Alex"), "as Alex target Dev",
                (Check) () -> DebugAnimationRecorder.record(null), "as Alex key alt+b")); // the key starts recording, whatever a test before left
        // Each pass is one tick then one render. At 20 ticks a second a frame is 1/20 = 0.05
        // apart, giving four times from 0.0.
        for (int i = 0; i < 4; i++) {
            lines.addAll(List.of("tick 1", "as Alex render"));
        }
        // \S+ stops at the space before " 100%".
        Matcher times = Pattern.compile("\\[chat Alex] \\[YSM debug] anim_time=(\\S+) ").matcher(start(lines.toArray()));
        List<String> seen = new ArrayList<>();
        while (times.find()) {
            seen.add(times.group(1));
        }
        // Drawn in Alex's world, Dev is in view: each tick's render is a new frame, not every second one.
        assertEquals(List.of("0.0", "0.05", "0.1", "0.15"), seen);
    }
}
