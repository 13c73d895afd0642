package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.obretra.yesstevemodel.StartTest.Check;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.vehicle.Boat;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Items and projectiles through the start: Dev, with a model whose pack gives sub-models to the arrow, the fishing bobber
 * and the boat, holds a bow and a rod (off hand), wears a helmet and an elytra, rides a boat, casts and shoots;
 * then Dev's client draws each entity through the dispatcher at (1, 2, 3), as a frame does (a frame 3 ticks
 * before has started the clips, which blend in over 0.1 s).
 */
class ItemsAndProjectilesTest {
    /**
     * Replaces the built-in descriptor entirely; the edit ignores its input.
     */
    private static final String DESCRIPTOR = """
            {"metadata": {}, "files": {"player": {"model": "models/main.json", "texture": {"default": "textures/default.png"}},
              "projectile": {"minecraft:arrow": {"model": "models/arrow.json", "animation": ["animations/arrow.json"], "texture": "textures/default.png"},
                "minecraft:fishing_bobber": {"model": "models/bobber.json", "texture": "textures/default.png"}},
              "vehicle": {"minecraft:boat": {"model": "models/boat.json", "texture": "textures/default.png"}}}}""";
    private static final Vector3f AT = new Vector3f(1, 2, 3);

    @TempDir
    static Path gameDir;
    /** What each entity drew, by kind ("dev", "arrow", "hook", "boat", "other boat"), per render type. */
    private static final Map<String, Map<String, List<BufferBuilder.Vertex>>> drawn = new HashMap<>();
    private static Vector3f rodTipFromHook;
    private static String out;

    /**
     * One bone "b" pivoting at the origin with a single cube on a 64 by 64 texture.
     */
    private static String geometry(String cube) {
        return "{\"format_version\": \"1.12.0\", \"minecraft:geometry\": [{\"description\": {\"texture_width\": 64, \"texture_height\": 64},"
                + " \"bones\": [{\"name\": \"b\", \"pivot\": [0, 0, 0], \"cubes\": [{\"origin\": " + cube + ", \"uv\": [0, 0]}]}]}]}";
    }

    @BeforeAll
    static void devShootsCastsAndRides() throws IOException {
        Path model = CoreJobsTest.copyModel(gameDir.resolve("config/yes_steve_model/packs/demo/ranger"), s -> DESCRIPTOR);
        // A 1 × 1 × 16 pixel shaft centred on the origin.
        Files.writeString(model.resolve("models/arrow.json"), geometry("[-0.5, -0.5, -8], \"size\": [1, 1, 16]"));
        Files.writeString(model.resolve("models/bobber.json"), geometry("[-2, 0, -2], \"size\": [4, 4, 4]"));
        Files.writeString(model.resolve("models/boat.json"), geometry("[-10, 0, -16], \"size\": [20, 6, 32]"));
        // The arrow's idle clip lifts it 8 pixels when it was shot from a bow.
        Files.writeString(model.resolve("animations/arrow.json"), "{\"format_version\": \"1.8.0\", \"animations\": {\"idle\": {\"loop\": true,"
                + " \"bones\": {\"b\": {\"position\": [0, \"q.shooter_item == 'minecraft:bow' ? 8 : 0\", 0]}}}}}");
        // Until holds the commands until the model reaches Dev. The ridden boat is "boat"; the one
        // spawned after it is "other boat".
        out = StartTest.start(gameDir, "join Alex", new StartTest.Until("Model ranger loaded for Dev"), "/ysm model set Dev ranger default", "tick 20", "camera back",
                "hold Dev minecraft:bow", "hold Dev minecraft:fishing_rod offhand", "wear Dev head minecraft:diamond_helmet",
                "wear Dev chest minecraft:elytra", "ride Dev boat", "spawn Dev boat", "fish Dev", "shoot Dev", "tick 3", "render", "tick 3", (Check) () -> {
                    LocalPlayer dev = Minecraft.m_91087_().f_91074_;
                    for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
                        String kind = e == dev ? "dev" : e instanceof Arrow ? "arrow" : e instanceof FishingHook ? "hook"
                                : e == dev.m_20202_() ? "boat" : e instanceof Boat ? "other boat" : "alex";
                        // Fresh buffers per entity, so each kind's vertices are kept apart.
                        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
                        // 0xF000F0 is full block and sky light in packed form.
                        Minecraft.m_91087_().m_91290_().m_114384_(e, AT.x, AT.y, AT.z, e.m_146908_(), 1.0F, new PoseStack(), buffers, 0xF000F0);
                        // Ending the batch flushes every render type, so drawn() lists them all.
                        buffers.m_109911_();
                        Map<String, List<BufferBuilder.Vertex>> types = new LinkedHashMap<>();
                        // Vertices are grouped by render type name, kept in draw order.
                        buffers.drawn().forEach(b -> types.computeIfAbsent(b.type().toString(), t -> new ArrayList<>()).addAll(b.vertices()));
                        drawn.put(kind, types);
                        if (e instanceof FishingHook hook) {
                            // Dev faces +z with the rod in the left hand (+x): the rod's tip, 0.45 below the eyes.
                            rodTipFromHook = new Vector3f((float) (dev.m_20185_() + 0.35 - hook.m_20185_()),
                                    (float) (dev.m_20186_() + dev.m_20192_() - 0.45 - hook.m_20186_()), (float) (dev.m_20189_() + 0.8 - hook.m_20189_()));
                        }
                    }
                }, "as Alex render " + gameDir.resolve("frame.png"), "quit");
        CoreJobsTest.assertClean(out);
    }

    /** The n-th box (24 vertices) of a list: its min and max corners. */
    private static Vector3f[] box(List<BufferBuilder.Vertex> vertices, int n) {
        // Start at the extremes so the first vertex sets both corners.
        Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
        // Each cube is 6 faces × 4 vertices = 24. A list shorter than (n + 1) × 24 throws.
        for (BufferBuilder.Vertex v : vertices.subList(n * 24, n * 24 + 24)) {
            min.min(new Vector3f(v.x(), v.y(), v.z()));
            max.max(new Vector3f(v.x(), v.y(), v.z()));
        }
        return new Vector3f[] {min, max};
    }

    private static Vector3f center(Vector3f[] box) {
        return new Vector3f(box[0]).add(box[1]).mul(0.5F);
    }

    private static void assertNear(Vector3f expected, Vector3f actual, float within) {
        assertTrue(expected.distance(actual) <= within, "expected " + expected + " within " + within + ", was " + actual + "\n" + out);
    }

    @Test
    void heldItemsHelmetAndElytraAreDrawnWhereTheModelsLocatorsAre() {
        // The model's boxes are drawn as entity_translucent_ysm, the items as debug_quads.
        List<BufferBuilder.Vertex> model = drawn.get("dev").get("entity_translucent_ysm"), items = drawn.get("dev").get("debug_quads");
        // The model's boxes: body, head, right arm, left arm, legs; the items: bow, rod, helmet, elytra.
        assertEquals(4 * 24, items.size(), out);
        for (int hand = 0; hand < 2; hand++) {
            // Box 2 is the right arm holding the bow (item 0), box 3 the left arm with the rod
            // (item 1).
            Vector3f[] arm = box(model, 2 + hand);
            // The hand locator is at the middle of the arm's lower end; the item hangs 0.1 in front of it.
            assertNear(new Vector3f(center(arm).x, arm[0].y, center(arm).z), center(box(items, hand)), 0.15F);
        }
        Vector3f[] head = box(model, 1), body = box(model, 0);
        Vector3f helmet = center(box(items, 2));
        // The helmet's centre must lie inside the head box on all three axes.
        assertTrue(helmet.x > head[0].x && helmet.x < head[1].x && helmet.y > head[0].y && helmet.y < head[1].y && helmet.z > head[0].z && helmet.z < head[1].z, out);
        // BackLocator: the top of the body's back (Dev faces +z).
        assertNear(new Vector3f(center(body).x, body[1].y, body[0].z), center(box(items, 3)), 0.01F);
        assertTrue(out.contains("[item] 1 bow THIRD_PERSON_RIGHT_HAND right hand") && out.contains("[item] 1 elytra FIXED"), out);
    }

    @Test
    void theArrowIsDrawnWithItsSubModelAtTheArrowAndItsQueriesAnswer() {
        Map<String, List<BufferBuilder.Vertex>> arrow = drawn.get("arrow");
        assertEquals(List.of("entity_translucent_ysm"), List.copyOf(arrow.keySet()), out);
        // The shaft, scaled 0.7, centred at the entity's place, lifted 8 pixels by q.shooter_item.
        assertNear(new Vector3f(AT).add(0, 8 / 16F * 0.7F, 0), center(box(arrow.get("entity_translucent_ysm"), 0)), 0.001F);
    }

    @Test
    void theFishingLineRunsFromAboveTheHookToTheRodsTip() {
        Map<String, List<BufferBuilder.Vertex>> hook = drawn.get("hook");
        assertEquals(24, hook.get("entity_translucent_ysm").size(), out);
        List<BufferBuilder.Vertex> line = hook.get("line_strip");
        // 17 vertices: 16 segments from above the hook to the rod's tip.
        assertEquals(17, line.size(), out);
        assertNear(new Vector3f(AT).add(0, 0.25F, 0), new Vector3f(line.get(0).x(), line.get(0).y(), line.get(0).z()), 0.001F);
        assertNear(new Vector3f(AT).add(rodTipFromHook), new Vector3f(line.get(16).x(), line.get(16).y(), line.get(16).z()), 0.001F);
        assertTrue(out.contains("[render] line_strip: 17 vertices"), out);
    }

    @Test
    void theBoatDevSteersTakesDevsModelsSubModelAndAnotherBoatDoesNot() {
        Vector3f[] hull = box(drawn.get("boat").get("entity_translucent_ysm"), 0);
        // 20 × 6 × 32 pixels, scaled 0.7.
        assertNear(new Vector3f(20, 6, 32).mul(0.7F / 16), new Vector3f(hull[1]).sub(hull[0]), 0.001F);
        // Dev's boat draws its sub-model and nothing else.
        assertNull(drawn.get("boat").get("debug_quads"), out);
        // The other boat, not steered by Dev, gets no sub-model and draws only debug_quads.
        assertEquals(List.of("debug_quads"), List.copyOf(drawn.get("other boat").keySet()), out);
    }
}
