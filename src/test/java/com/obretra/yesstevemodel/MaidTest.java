/*
 * Runs the scripted start with the touhou_little_maid mod loaded after writing a pack model Bob
 * into the temporary game directory. A shared prefix has Alex join, spawn maid Mia and choose Bob
 * on its screen, and then each test's own lines run. The helpers find the first EntityMaid among
 * the client's entities and read its maid model capability, its server-side entity through Alex's
 * player, or the clip names its event bus tracks play. Check lambdas placed among the script lines
 * read that state, and every run's output goes through assertClean.
 */
package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.CoreJobsTest.assertClean;
import static com.obretra.yesstevemodel.CoreJobsTest.copyModel;
import static com.obretra.yesstevemodel.CoreJobsTest.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Touhou Little Maid's maids through the start with that mod loaded: Alex spawns maid Mia, opens
 * its model screen and picks Bob (tile at 4,4), a copy of the built-in model with a wheel of "wave" and a "sit" clip.
 */
class MaidTest {
    /**
     * Stands in for the quoted "idle" key in the animation file and ends with "idle" again, so the
     * looping sit clip (right leg at -90 about x) and wave clip (right arm at 150 about z) are
     * inserted ahead of idle, whose body still follows its restored key.
     */
    private static final String CLIPS = "\"sit\": {\"loop\": true, \"bones\": {\"rightLeg\": {\"rotation\": [-90, 0, 0]}}},"
            + " \"wave\": {\"loop\": true, \"bones\": {\"rightArm\": {\"rotation\": [0, 0, 150]}}}, \"idle\"";

    /** The maid's model context on the current client. */
    private static MaidModelCapability maid() {
        for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (e instanceof EntityMaid maid) {
                // orElseThrow fails the calling check when the first maid found carries no
                // MAID_MODEL_CAPABILITY.
                return maid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).orElseThrow();
            }
        }
        // Reached only when no entity in the loop is an EntityMaid, which fails the running check.
        throw new AssertionError("no maid on this client");
    }

    /** The server's maid. */
    private static Entity maidOnServer() {
        for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (e instanceof EntityMaid) {
                // The client maid only supplies its m_19879_ value; the matching entity is then
                // looked up through Alex's player, so server-side state can be read directly.
                return player("Alex").m_284548_().m_6815_(e.m_19879_());
            }
        }
        throw new AssertionError("no maid on this client");
    }

    /** The clips the maid's tracks play on the current client. */
    private static List<String> clips() {
        List<String> clips = new ArrayList<>();
        // Each track adds its animation name, so a clip on two tracks appears twice and the list
        // is empty when the bus has no tracks.
        maid().getEventBus().forEach(track -> clips.add(track.getAnimationName()));
        return clips;
    }

    private static String start(Path dir, Object... lines) throws IOException {
        // The copy's text is renamed from Default to Bob and gains an extra_animation wheel with
        // one slot, clip wave labelled Wave.
        Path bob = copyModel(dir.resolve("config/yes_steve_model/packs/mpack/bob"), s -> s.replace("\"Default\"", "\"Bob\"")
                .replace("\"preview_animation\": \"idle\"", "\"preview_animation\": \"idle\", \"extra_animation\": {\"wave\": \"Wave\"}"));
        Path clips = bob.resolve("animations/main.animation.json");
        // Gives Bob the sit and wave clips from CLIPS, so the wheel slot and the sit state have
        // clips to play.
        Files.writeString(clips, Files.readString(clips).replace("\"idle\"", CLIPS));
        // Alex joins, the script waits until Bob is loaded for him, spawns Mia, opens its screen,
        // clicks at 30 40, closes it and lets three ticks pass before the caller's lines.
        List<Object> all = new ArrayList<>(List.of("join Alex", new Until("Model bob loaded for Alex"), "maid spawn Alex Mia", "tick 2",
                "as Alex maid Mia screen", "as Alex click 30 40", "as Alex key escape", "tick 3"));
        all.addAll(List.of(lines));
        // quit is appended after the caller's lines, so the start ends only once they have all
        // run.
        all.add("quit");
        return StartTest.start(dir, "touhou_little_maid", Map.of(), all.toArray());
    }

    /**
     * On Dev's client Mia must show bob loaded, play sit after that state is set, and fire an
     * arrow whose projectile provider names bob. Dev then sends a value packet and a CachedModel
     * for Mia, and the server maid must keep neither v.x nor a rouletteAnim.
     */
    @Test
    void theMaidWearsTheModelItsOwnerPicksOnEveryClientPlaysItsStateAndItsArrowTakesIt(@TempDir Path dir) throws Exception {
        // Dev's client learns the model only from Touhou Little Maid's renderer handing the maid over.
        String out = start(dir, "render", (Check) () -> assertEquals(List.of("bob", true), List.of(maid().getModelName(), maid().isLoaded())),
                "maid Mia sit", "tick 3", "render", "tick 2", "render", (Check) () -> assertTrue(clips().contains("sit"), clips().toString()),
                "maid Mia shoot", "tick 2", (Check) () -> {
                    // Only the first Arrow found is checked.
                    for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
                        if (e instanceof Arrow arrow) {
                            assertEquals("bob", arrow.getCapability(CapabilityHolder.CAPABILITY).orElseThrow().getProjectileProvider().getData().getModelName());
                            return;
                        }
                    }
                    throw new AssertionError("no arrow on Dev's client");
                },
                // Only the owner's client sets the maid's values and plays its wheel: Dev's messages for Alex's maid are dropped.
                (Check) () -> {
                    // Sent from Dev's client naming Mia's id with v.x set to 5; the last check
                    // expects the server maid's values not to contain v.x.
                    NetworkHandler2.sendToServer(new ModelSyncPacket(new ModelDataCodec(0, new Object2FloatArrayMap<>(Map.of("v.x", 5F)), null, maidOnServer().m_19879_())));
                    // A CachedModel with an empty name for Mia; the server's rouletteAnim must
                    // stay the empty string afterwards.
                    NetworkHandler2.sendToServer(new CachedModel(0, "", maidOnServer().m_19879_()));
                }, "tick 2", (Check) () -> assertEquals(List.of(false, ""), List.of(maidOnServer().getCapability(ModelCapabilityProvider.modelCapability)
                        .orElseThrow().getValues().containsKey("v.x"), ((EntityMaid) maidOnServer()).rouletteAnim)));
        assertClean(out);
    }

    /**
     * With Mia targeted, Alt+Z and a click at 270 40 start wave, which must then be on a track
     * with player.cap PLAYING; the click at 273 120 stops it, leaving no wave track and player.cap
     * IDLE.
     */
    @Test
    void theOwnersWheelPlaysOnTheMaidForTheOtherClient(@TempDir Path dir) throws Exception {
        String out = start(dir, "render", "as Alex target Mia", "as Alex key alt+z", "as Alex click 270 40", "tick 3", "render", "tick 2", "render",
                (Check) () -> assertEquals(List.of(true, AnimationPhase.PLAYING), List.of(clips().contains("wave"), maid().getPlayState("player.cap"))),
                "as Alex key alt+z", "as Alex click 273 120", "tick 3", "render", "tick 2", "render",
                (Check) () -> assertEquals(List.of(false, AnimationPhase.IDLE), List.of(clips().contains("wave"), maid().getPlayState("player.cap"))));
        // The output must also record a MaidInventoryScreen opening.
        assertTrue(out.contains("[screen] MaidInventoryScreen open"), out);
        assertClean(out);
    }
}
