/*
 * Builds two packs in a temporary game directory, then runs scripted starts in which Alex joins
 * and drives the model screen and the wheel with keys, clicks and drags. Checks read Alex's model
 * from Dev's client by Alex's entity id, which a check records right after his models load. That
 * id lives in a one-element array shared by every check of a test, since a lambda can only capture
 * an effectively final variable. Each test then compares screen dumps, data lines and net's packet
 * counts against what the actions should cause.
 */
package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.CoreJobsTest.assertClean;
import static com.obretra.yesstevemodel.CoreJobsTest.copyModel;
import static com.obretra.yesstevemodel.CoreJobsTest.net;
import static com.obretra.yesstevemodel.CoreJobsTest.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The model screen (Alt+Y) and the wheel (Alt+Z) through the start, on a 427x240 GUI: pack apack
 * with the owned-only Alice, pack bpack with Bob (textures default and blue, a wheel of idle with a
 * page "more", a slider v.arm and a toggle v.glow). Alex uses the screens; Dev's client sees him.
 * Model tiles are at x 60 (Alice), 116 (Bob), 172 (Default), y 28; texture tiles at x 60, 118, y 122.
 */
class ModelScreenTest {
    /**
     * Replaces Bob's preview line: preview stays idle, slot idle gets label Idle, page more offers
     * idle as Again, slider v.arm runs from -90 to 90 in steps of 5, and v.glow is a toggle.
     */
    private static final String WHEEL = "\"preview_animation\": \"idle\", \"extra_animation\": {\"idle\": \"Idle\"},"
            + " \"extra_animation_groups\": {\"more\": {\"idle\": \"Again\"}}, \"extra_animation_variables\":"
            + " {\"v.arm\": {\"label\": \"Arm\", \"min\": -90, \"max\": 90, \"step\": 5}, \"v.glow\": {\"type\": \"toggle\"}}";

    private static Path packs(Path gameDir) throws IOException {
        Path packs = gameDir.resolve("config/yes_steve_model/packs");
        // Alice loses the en_us language entry, is renamed from Default, and gets owned_only ahead
        // of files, which keeps her locked until a grant.
        copyModel(packs.resolve("apack/alice"), s -> s.replace("\"en_us\": \"lang/en_us.json\"", "").replace("\"Default\"", "\"Alice\"")
                .replace("\"files\"", "\"owned_only\": true, \"files\""));
        // Bob gets the wheel and a second texture, blue, pointing at the same default.png.
        copyModel(packs.resolve("bpack/bob"), s -> s.replace("\"en_us\": \"lang/en_us.json\"", "").replace("\"Default\"", "\"Bob\"")
                .replace("\"preview_animation\": \"idle\"", WHEEL).replace("\"textures/default.png\"", "\"textures/default.png\", \"blue\": \"textures/default.png\""));
        return gameDir;
    }

    /** Alex's model as Dev's client has it. */
    private static PlayerAnimationStore alexOnDev(int[] id) {
        // Reads id[0] at call time, so it sees the id stored after the lambda was built.
        return Minecraft.m_91087_().f_91073_.m_6815_(id[0]).getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow();
    }

    /** The start with Alex joined and his models loaded, then the lines. */
    private static String start(Path dir, int[] id, Object... lines) throws IOException {
        // The check stores Alex's id once his models are loaded, before any caller line runs.
        List<Object> all = new ArrayList<>(List.of("join Alex", new Until("Model bob loaded for Alex"), (Check) () -> id[0] = player("Alex").m_19879_()));
        all.addAll(List.of(lines));
        all.add("quit");
        return StartTest.start(packs(dir), all.toArray());
    }

    /**
     * Alex picks Bob and the blue texture, then clicks the locked Alice tile, which is refused;
     * after /ysm model grant the same click selects Alice with texture default.
     */
    @Test
    void aTileAndATextureDressTheChooserForAllAndLockedModelsWaitForTheGrant(@TempDir Path dir) throws Exception {
        int[] id = new int[1];
        Check bobBlue = () -> assertEquals(List.of("bob", "blue"), List.of(alexOnDev(id).getModelName(), alexOnDev(id).getTextureName()));
        String out = start(dir, id, "as Alex key alt+y", "as Alex screen", "as Alex click 140 60", "as Alex click 140 160", "as Alex click 80 60", "tick 3",
                bobBlue, "data Alex", "/ysm model grant Alex alice", "tick 2", "as Alex click 80 60", "tick 2", "data Alex");
        // Alice's tile is dumped as inactive, Bob's with no mark.
        assertTrue(out.contains("MaidMessageBase[Alice at 60,28 52x90] inactive\n[screen]   MaidMessageBase[Bob at 116,28 52x90]\n"), out);
        assertTrue(out.contains("[mouse] click 80 60: not taken"), out);
        assertTrue(out.contains("model_id\":{model:\"bob\",texture:\"blue\"") && out.contains("model_id\":{model:\"alice\",texture:\"default\""), out);
        assertClean(out);
    }

    /**
     * After Alex clicks at 30 10 on Bob's page, relogs and waits 300 ms, the click at 10 10 must
     * show a models screen listing Bob but neither Alice nor Default.
     */
    @Test
    void aStarredModelStaysStarredAfterARelogAndFillsTheFavourites(@TempDir Path dir) throws Exception {
        String out = start(dir, new int[1], "as Alex key alt+y", "as Alex click 140 60", "as Alex click 30 10", "relog Alex", (Check) () -> Thread.sleep(300),
                "tick 5", "as Alex key alt+y", "as Alex click 10 10", "as Alex screen");
        // Only the last dump of the models screen is searched, so tiles from the first opening do
        // not count.
        String favourites = out.substring(out.lastIndexOf("PlayerModelScreen \"Models\""));
        assertTrue(favourites.contains("MaidMessageBase[Bob ") && !favourites.contains("MaidMessageBase[Alice") && !favourites.contains("MaidMessageBase[Default"), out);
        assertClean(out);
    }

    /**
     * The click at 270 40 plays idle as seen on Dev's client; the page click at 40 30 shows Again,
     * and clicking it at 273 120 clears the animation, after which net must report 2 and 2 for
     * CachedModel.
     */
    @Test
    void aWheelSlotPlaysOnTheChooserForAllAndItsPagesShowTheGroups(@TempDir Path dir) throws Exception {
        int[] id = new int[1];
        String out = start(dir, id, "/ysm model set Alex bob default", "tick 2", "as Alex key alt+z", "as Alex click 270 40", "tick 3",
                (Check) () -> assertEquals(List.of(true, "idle"), List.of(alexOnDev(id).isAnimationSet(), alexOnDev(id).getAnimationName())),
                "as Alex key alt+z", "as Alex click 40 30", "as Alex screen", "as Alex click 273 120", "tick 3",
                (Check) () -> assertEquals(false, alexOnDev(id).isAnimationSet()), "net");
        assertTrue(out.contains("ImageButtonBase[Again at 233,30 80x20]"), out);
        assertEquals(List.of(2, 2), net(out, "CachedModel"), out);
        assertClean(out);
    }

    @Test
    void aSliderSetsTheVariableOnTheOtherClientsAndNobodyElseSetsItOnHim(@TempDir Path dir) throws Exception {
        int[] id = new int[1];
        // Dev's message naming Alex is not passed on: only Alex's own are.
        String out = start(dir, id, "/ysm model set Alex bob default", "tick 2", (Check) () -> NetworkHandler2.sendToServer(new EntityModelPacket("v.arm=30", id[0])),
                "tick 2", "as Alex key alt+z", "as Alex drag 10 60 100 60", "as Alex screen", "tick 2", "net");
        assertTrue(out.contains("RouletteSlider[Arm: 65 at 4,56 115x15]"), out);
        int sent = net(out, "EntityModelPacket").get(0);
        assertTrue(sent > 1, out);
        // The EntityModelPacket count includes Dev's message, so both ClientPacket03 counts being
        // one less means only Alex's own messages were passed on.
        assertEquals(List.of(sent - 1, sent - 1), net(out, "ClientPacket03"), out);
        assertClean(out);
    }
}
