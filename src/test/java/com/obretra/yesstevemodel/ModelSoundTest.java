/*
 * Builds a folder pack in a temporary game directory from the built-in geometry and texture, two
 * generated Opus clips and an animation whose sound events name those clips. It then drives the
 * start through StartTest with Dev wearing the pack and Alex joined. A Check step records Dev's
 * position, and the script plays the clip and alternates renders on both clients with ticks. Two
 * `sounds` reports are cut out of the output and filtered per client by sounds, to check which
 * clips play, where, how much PCM each read and whether it ended.
 */
package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sounds of a model's clip through the README's start: waver's extra animation wave plays its Opus
 * clips ding (0.4 s) at 0 s and chime (0.2 s) at 0.5 s, while Dev's client draws Dev in its HUD and
 * Alex's in its world.
 */
class ModelSoundTest {
    /**
     * JUnit gives each test a fresh directory, which is passed to the start as its game directory.
     */
    @TempDir
    Path gameDir;

    @Test
    void playStartsTheClipsSoundsAtTheirTimesAtThePlayerOnEachClientThatDrawsIt() throws Exception {
        Path dir = gameDir.resolve("config/yes_steve_model/packs/test/waver");
        for (String file : new String[] {"models/main.json", "textures/default.png"}) {
            Files.createDirectories(dir.resolve(file).getParent());
            // The geometry and texture are copied from the built-in default model on the classpath
            // into the pack folder.
            try (InputStream in = ModelSoundTest.class.getResourceAsStream("/assets/yes_steve_model/builtin/default/" + file)) {
                Files.write(dir.resolve(file), in.readAllBytes());
            }
        }
        Files.createDirectories(dir.resolve("sounds"));
        // At 48 kHz, 19 200 samples are ding's 0.4 s and 9 600 are chime's 0.2 s. Decoded as
        // 16-bit mono, they become 38 400 and 19 200 PCM bytes, the figures the late report
        // expects.
        Files.write(dir.resolve("sounds/ding.ogg"), OpusDecodeTest.clip(19_200));
        Files.write(dir.resolve("sounds/chime.ogg"), OpusDecodeTest.clip(9_600));
        // Sound effects are keyed by their time in seconds, and the 0.5 entry is written as a
        // list, so both the single-object form and the list form get read.
        Files.writeString(dir.resolve("main.animation.json"), """
                {"animations": {"wave": {"animation_length": 1, "bones": {},
                  "sound_effects": {"0.0": {"effect": "ding"}, "0.5": [{"effect": "chime"}]}}}}""");
        // extra_animation exposes wave so that /ysm play can start it, and sound maps each effect
        // name to a file written above.
        Files.writeString(dir.resolve("model.json"), """
                {"metadata": {}, "properties": {"extra_animation": {"wave": "Wave"}}, "files": {"player": {"model": "models/main.json",
                  "animation": ["main.animation.json"], "texture": {"default": "textures/default.png"}},
                  "sound": {"ding": "sounds/ding.ogg", "chime": "sounds/chime.ogg"}}}""");
        // A one-slot array lets the Check lambda hand the position text out. The spaces around it
        // stop a match from running into a longer number.
        String[] at = new String[1];
        List<Object> lines = new ArrayList<>(List.of("join Alex", "/ysm model set Dev waver default", new Until("Model waver loaded for Alex"),
                "tick", (Check) () -> {
                    Player dev = Minecraft.m_91087_().f_91074_;
                    at[0] = " at " + dev.m_20185_() + "," + dev.m_20186_() + "," + dev.m_20189_() + " ";
                }, "/ysm play Dev wave", "tick"));
        // Each frame renders Dev's client, renders as Alex, then ticks, so both clients reach the
        // sound times. The report after frame index 5 falls between ding's start at 0 s and
        // chime's at 0.5 s.
        for (int frame = 0; frame < 14; frame++) {
            lines.addAll(List.of("render", "as Alex render", "tick"));
            if (frame == 5) {
                lines.add("sounds");
            }
        }
        // Ten more ticks give both clips time to finish before the second report.
        lines.addAll(List.of("tick 10", "sounds", "quit"));
        String out = StartTest.start(gameDir, lines.toArray());
        // Index 0 holds everything before the first report, so index 1 is the early report and
        // index 2 the late one.
        String[] reports = out.split("> sounds\n");
        for (String client : new String[] {"Dev", "Alex"}) {
            // 0.3 s in: ding plays at Dev, chime is still to come.
            List<String> early = sounds(reports[1], client);
            assertEquals(1, early.size(), out);
            assertTrue(early.get(0).contains(at[0]) && early.get(0).endsWith(", playing"), out);
            // Both read to their ends as 48 kHz mono, and ended.
            List<String> late = sounds(reports[2], client);
            assertEquals(2, late.size(), out);
            // The first entry read 38 400 bytes, which is ding's 19 200 samples at two bytes each.
            // The second read 19 200 bytes, chime's 9 600 samples, and it is checked against Dev's
            // recorded position.
            assertTrue(late.get(0).contains(", 38400 PCM bytes read (PCM_SIGNED 48000.0 Hz, 16 bit, mono") && late.get(0).endsWith(", ended"), out);
            assertTrue(late.get(1).contains(at[0]) && late.get(1).contains(", 19200 PCM bytes read") && late.get(1).endsWith(", ended"), out);
        }
    }

    /** The sounds a `sounds` report lists for the client. */
    private static List<String> sounds(String report, String client) {
        // A report runs only up to the next echoed "> " line. The prefix keeps the lines tagged
        // for this client and indented by three spaces.
        return report.substring(0, report.indexOf("\n> ")).lines().filter(l -> l.startsWith("[sounds " + client + "]   ")).toList();
    }
}
