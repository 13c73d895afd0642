package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.obretra.yesstevemodel.StartTest.Check;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A player in the state of Curios, Sophisticated Backpacks, Simple Hats, Cosmetic Armor,
 * Better Combat, OptiFine or The One Probe, and another mod's download screen, from the start with the mods loaded.
 * The mods' ysm values are built once per JVM, so every start here loads the same mods.
 */
class OtherModsTest2 {
    /**
     * Every test loads these mods; two tests append a mod, and one appends a further start
     * argument after a space.
     */
    static final String MODS = "curios,sophisticatedbackpacks,simplehats,cosmeticarmorreworked,theoneprobe";

    /** Dev wears "gear", the built-in model whose clip parallel0 prints the script's value while /ysm debug records. */
    static String run(Path dir, String mods, String script, Object... lines) throws IOException {
        Path gear = CoreJobsTest.copyModel(dir.resolve("config/yes_steve_model/packs/mods/gear"), s -> s);
        Path anim = gear.resolve("animations/main.animation.json");
        // The script is pasted inside a JSON string, so it must hold no double quotes, which is
        // why the tests quote arguments with single ones. return 0 keeps the rotation at zero.
        Files.writeString(anim, Files.readString(anim).replace("\"animations\": {", "\"animations\": {\"parallel0\": {\"loop\": true, "
                + "\"animation_length\": 1, \"bones\": {\"AllHead\": {\"rotation\": [0, 0, \"q.debug_output(" + script + "); return 0;\"]}}}, "));
        // The world's frames alone: the HUD's extra player render hidden.
        Files.writeString(dir.resolve("config/yes_steve_model-client.toml"), "extra_player_render.hide = true\n");
        // Before the test's own lines: set the model, wait for it to load, turn on debug recording
        // and switch the camera to the back.
        List<Object> all = new ArrayList<>(List.of("/ysm model set Dev gear default", new StartTest.Until("Model gear loaded for Dev"),
                "/ysm debug @s", "camera back"));
        all.addAll(Arrays.asList(lines));
        all.add("quit");
        String out = StartTest.start(dir, mods, Map.of(), all.toArray());
        CoreJobsTest.assertClean(out);
        return out;
    }

    /** What each "render" line printed, in order. */
    static List<String> frames(String out) {
        // Index 0 is the text before the first render and is dropped. Each remaining piece runs to
        // the next render or to the end of the output.
        return Arrays.asList(out.split("\n> render")).subList(1, out.split("\n> render").length);
    }

    /** The debug value each frame printed first. */
    static List<String> values(String out) {
        return frames(out).stream().map(f -> {
            Matcher m = Pattern.compile("\\[YSM debug] (.*)").matcher(f);
            // A frame with no debug line yields an empty string, which keeps one entry per frame.
            return m.find() ? m.group(1) : "";
        }).toList();
    }

    @Test
    void curioSlotHoldingOneOfTheItemsAnswersCuriosHasAnyItem(@TempDir Path dir) throws IOException {
        String out = run(dir, MODS, "ysm.curios_has_any_item('charm', 'minecraft:emerald', 'minecraft:diamond')", "render",
                "curio Dev charm minecraft:emerald", "render", "curio Dev charm minecraft:stick", "render");
        // Only the emerald is among the listed items, so the stick in the same slot answers false.
        assertEquals(List.of("false", "true", "false"), values(out));
    }

    @Test
    void backpackInTheBackSlotOrWornIsSeenAndDrawn(@TempDir Path dir) throws IOException {
        String out = run(dir, MODS, "ysm.has_sophisticated_backpack", "render", "curio Dev back sophisticatedbackpacks:backpack", "render",
                "curio Dev back air", "wear Dev chest sophisticatedbackpacks:backpack", "tick", "render");
        // The third frame follows emptying the back slot and wearing the backpack in the chest
        // slot, and it still reads true.
        assertEquals(List.of("false", "true", "true"), values(out));
        // The item lines show the backpack drawn in the same frames that see it.
        assertEquals(List.of(false, true, true), frames(out).stream().map(f -> f.contains("[item] 1 backpack FIXED")).toList(), out);
    }

    @Test
    void hatInTheCurioHeadSlotIsDrawnOnTheHead(@TempDir Path dir) throws IOException {
        // A constant script, since only the drawn items matter here.
        String out = run(dir, MODS, "0", "curio Dev head simplehats:tophat", "render", "curio Dev head minecraft:stick", "render");
        assertEquals(List.of(true, false), frames(out).stream().map(f -> f.contains("[item] 1 tophat HEAD")).toList(), out);
        // The stick put in the head slot is not drawn on the head.
        assertFalse(frames(out).get(1).contains("stick HEAD"), out);
    }

    @Test
    void cosmeticSlotsComeBeforeTheWornArmor(@TempDir Path dir) throws IOException {
        String out = run(dir, MODS, "q.is_item_name_any('head', 0, 'minecraft:diamond_helmet')", "wear Dev head minecraft:diamond_helmet",
                "tick", "render", "cosarmor Dev head skin", "render", "cosarmor Dev head minecraft:carved_pumpkin",
                "cosarmor Dev chest minecraft:elytra", "render");
        // Once the cosmetic head slot is set, even to skin, the query no longer finds the worn
        // diamond helmet.
        assertEquals(List.of("true", "false", "false"), values(out));
        // Each frame's item lines are joined as name and slot. Setting the cosmetic head slot to
        // skin leaves nothing drawn, and the last frame draws the pumpkin on the head and the
        // elytra fixed.
        assertEquals(List.of("diamond_helmet HEAD", "", "carved_pumpkin HEAD elytra FIXED"), frames(out).stream()
                .map(f -> String.join(" ", Pattern.compile("\\[item] 1 (\\w+ \\w+)").matcher(f).results().map(m -> m.group(1)).toList())).toList(), out);
    }

    @Test
    void betterCombatAttackDrawsTheModelWithItsHeadInFirstPerson(@TempDir Path dir) throws IOException {
        String out = run(dir, MODS + ",bettercombat", "0", "render", "camera first", "attack Dev on", "render");
        // Third person: the local player's head hidden (5 of the 6 cubes); first person: all 6, then the arm's cube.
        assertEquals(List.of(120, 168), frames(out).stream().map(f -> Integer.parseInt(f.replaceAll("(?s).*entity_translucent_ysm: (\\d+) vertices.*", "$1"))).toList(), out);
    }

    @Test
    void optifineIsFoundAndTheFirstPersonFrameDrawsTheArm(@TempDir Path dir) throws IOException {
        String out = run(dir, MODS + ",optifine", "0", (Check) () -> assertTrue(OptifineDetector.isOptifinePresent()), "camera first", "render");
        assertTrue(frames(out).get(0).contains("[render] entity_translucent_ysm"), out);
    }

    @Test
    void probeShowsTheModelOfThePlayerLookedAt(@TempDir Path dir) throws IOException {
        // Alex wears the model too, and Dev targets Alex before the probe line reports.
        String out = run(dir, MODS, "0", "join Alex", "/ysm model set Alex gear default", "tick", "target Alex", "probe");
        assertTrue(out.contains("> probe\n[theoneprobe] Alex: Model: gear\n"), out);
    }

    @Test
    void downloadButtonOpensTheScreenAnotherModSent(@TempDir Path dir) throws IOException {
        // StartTest splits " --imc hub" off as a further start argument. Alt+Y and a click at
        // 60,10 are expected to reach the download button.
        String out = run(dir, MODS + " --imc hub", "0", "key alt+y", "click 60 10", "screen");
        assertTrue(out.contains("[screen] OtherModScreen \"hub downloads\""), out);
    }
}
