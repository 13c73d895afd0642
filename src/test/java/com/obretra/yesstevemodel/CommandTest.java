/*
 * Drives the /ysm commands end to end: each test writes a two-model pack into a temporary game
 * directory, hands StartTest.start a script of typed lines, Until waits and Check lambdas, and
 * then searches the printed transcript. The helpers after and first cut that transcript at the
 * echoed "> line" markers, so each assertion reads only what one typed line produced. Check
 * lambdas read live client state or register listeners, and maps filled from client ticks are
 * asserted once the run has ended.
 */
package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import com.obretra.yesstevemodel.StartTest.Check;
import com.obretra.yesstevemodel.StartTest.Until;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The /ysm commands through the README's start, typed by the local player (Dev, the host), from the
 * console and by a non-operator on another client, with a pack of two models: alice (owned only)
 * and bob, both with the extra animations wave and dance1 and the textures default and blue.
 */
class CommandTest {
    /**
     * Concatenated into the expected text of the mod's replies, so the assertions track any change
     * to the prefix together.
     */
    private static final String PREFIX = "§6§l【§aYSM§6§l】§r";
    /**
     * Filled by formatted with the model name and the owned_only flag; the extra animation wave
     * and the group dances with dance1 back the play and suggestion tests.
     */
    private static final String MODEL = """
            {"metadata": {"name": "%s"},
             "properties": {"extra_animation": {"wave": "Wave"}, "extra_animation_groups": {"dances": {"dance1": "Dance 1"}}},
             "files": {"player": {"model": "models/main.json", "animation": ["animations/main.animation.json"],
               "texture": {"default": "textures/default.png", "blue": "textures/blue.png"}}},
             "owned_only": %s}""";
    /**
     * Both models share these clips; wave and dance1 are the ones the descriptor lists as extra
     * animations.
     */
    private static final String ANIMATIONS = """
            {"format_version": "1.8.0", "animations": {
              "idle": {"loop": true, "animation_length": 4, "bones": {"rightArm": {"rotation": [0, 0, 5]}}},
              "wave": {"loop": true, "animation_length": 1, "bones": {"rightArm": {"rotation": [0, 0, "math.sin(query.anim_time * 360) * 30"]}}},
              "dance1": {"loop": true, "animation_length": 1, "bones": {"leftArm": {"rotation": [0, 0, 20]}}}}}""";

    @TempDir
    Path gameDir;

    /** Writes the pack, then runs the start on the lines (see StartTest.start). */
    private String start(Object... lines) throws IOException {
        Path pack = gameDir.resolve("config/yes_steve_model/packs/test");
        for (String model : new String[] {"alice", "bob"}) {
            Path dir = pack.resolve(model);
            // The built-in default model's geometry and texture are copied from the test
            // classpath, so each pack model has valid files to load.
            for (String file : new String[] {"models/main.json", "textures/default.png"}) {
                Files.createDirectories(dir.resolve(file).getParent());
                try (InputStream in = CommandTest.class.getResourceAsStream("/assets/yes_steve_model/builtin/default/" + file)) {
                    Files.write(dir.resolve(file), in.readAllBytes());
                }
            }
            // A byte copy of default, so the tests can name a second texture without a second
            // image.
            Files.copy(dir.resolve("textures/default.png"), dir.resolve("textures/blue.png"));
            Files.createDirectories(dir.resolve("animations"));
            Files.writeString(dir.resolve("animations/main.animation.json"), ANIMATIONS);
            // The flag is true only for alice, which makes her owned-only while bob stays open to
            // everyone.
            Files.writeString(dir.resolve("model.json"), MODEL.formatted(model, model.equals("alice")));
        }
        String out = StartTest.start(gameDir, lines);
        // Fails on any stack trace line, start error or exit status 1, so the tests themselves
        // only look for expected messages.
        assertFalse(out.contains("\tat ") || out.contains("[start] error") || out.contains("(status 1)"), out);
        return out;
    }

    /** The first line the start printed for this line (the background transfer may log after it). */
    private static String first(String out, String line) {
        // Gives "" when the line printed nothing, so assertEquals reports a mismatch instead of
        // throwing.
        return after(out, line).lines().findFirst().orElse("");
    }

    /** What the start printed for the first run of this line, up to the next line. */
    private static String after(String out, String line) {
        // indexOf finds only the first run of a line; tests that repeat a line such as "data Dev"
        // pass a substring starting later.
        int from = out.indexOf("> " + line + "\n");
        assertTrue(from >= 0, line + "\n" + out);
        // Skips "> ", the line and its newline: for "tick" (4 chars) from moves 7 past the match.
        from += line.length() + 3;
        // Ends just after the newline before the next echoed line, or at the transcript's end for
        // the last line.
        int to = out.indexOf("\n> ", from);
        return out.substring(from, to < 0 ? out.length() : to + 1);
    }

    @Test
    void reloadReportsTheModelsLoadedAndABrokenPack() throws IOException {
        // Each Until waits for the reply; the Check then breaks bob's animation file, so the third
        // reload fails to parse it.
        String out = start("/ysm model reload", new Until("[chat Dev] " + PREFIX + "Models sent"),
                "console ysm model reload", new Until("[Server] " + PREFIX + "Models sent"),
                (Check) () -> Files.writeString(gameDir.resolve("config/yes_steve_model/packs/test/bob/animations/main.animation.json"), "{bad"),
                "/ysm model reload", new Until("not reloaded"), "tab /ysm model set Dev b", "quit");
        assertTrue(out.contains("[chat Dev] " + PREFIX + "Model packs reloaded: 3 models"), out);
        assertTrue(out.contains("[chat Dev] " + PREFIX + "Models sent to 1 of 1 player(s)"), out);
        assertTrue(out.contains("[Server] " + PREFIX + "Model packs reloaded: 3 models"), out);
        assertTrue(out.contains("[chat Dev] " + PREFIX + "Model packs not reloaded: pack \"test\", file \"bob/animations/main.animation.json\": bad JSON"), out);
        // A failed reload keeps the catalogue it had.
        assertEquals("[tab] bob", first(out, "tab /ysm model set Dev b"));
    }

    @Test
    void setChecksTheModelTheTextureAndOwnership() throws IOException {
        // data Dev dumps the player's data, where the model choice sits under
        // yes_steve_model:model_id.
        String out = start("/ysm model set Dev bob blue", "data Dev",
                "console ysm model set Dev alice default", "data Dev",
                "/ysm model set Dev nosuch default", "/ysm model set Dev bob nosuch", "quit");
        assertTrue(after(out, "/ysm model set Dev bob blue").contains(PREFIX + "Dev now uses model bob with texture blue"), out);
        assertTrue(after(out, "data Dev").contains("\"yes_steve_model:model_id\":{model:\"bob\",texture:\"blue\",enabled:1}"), out);
        // The console gets the same ownership refusal: alice is owned-only and Dev was never
        // granted her.
        assertEquals("[Server] " + PREFIX + "Dev does not own model alice", first(out, "console ysm model set Dev alice default"));
        assertTrue(out.contains("[chat Dev] " + PREFIX + "No model named nosuch"), out);
        assertTrue(out.contains("[chat Dev] " + PREFIX + "Model bob has no texture nosuch"), out);
    }

    @Test
    void anOwnedOnlyModelNeedsAGrantAndARevokeResetsIt() throws IOException {
        // The order matters: grant before set, revoke followed by set to see the refusal, grant @a
        // before clear.
        String out = start("/ysm model grant Dev alice", "/ysm model set Dev alice blue", "data Dev",
                "console ysm model revoke Dev alice", "data Dev", "/ysm model set Dev alice blue",
                "console ysm model grant @a alice", "/ysm model clear Dev", "data Dev",
                "/ysm model grant Dev bob", "/ysm model revoke Dev nosuch", "quit");
        assertTrue(after(out, "/ysm model grant Dev alice").contains(PREFIX + "Dev now owns model alice"), out);
        assertTrue(after(out, "/ysm model set Dev alice blue").contains(PREFIX + "Dev now uses model alice with texture blue"), out);
        assertTrue(after(out, "data Dev").contains("model_id\":{model:\"alice\",texture:\"blue\",enabled:1},\"yes_steve_model:own_models\":[\"alice\"]"), out);
        assertTrue(after(out, "console ysm model revoke Dev alice").contains("[Server] " + PREFIX + "Dev no longer owns model alice"), out);
        // Cutting at the revoke makes after find the second data Dev and the second set rather
        // than their first runs.
        String revoked = out.substring(out.indexOf("> console ysm model revoke"));
        // Revoking the model in use puts Dev back on model default with texture default and
        // empties own_models.
        assertTrue(after(revoked, "data Dev").contains("model_id\":{model:\"default\",texture:\"default\",enabled:1},\"yes_steve_model:own_models\":[]"), out);
        assertTrue(after(revoked, "/ysm model set Dev alice blue").contains(PREFIX + "Dev does not own model alice"), out);
        assertTrue(after(out, "console ysm model grant @a alice").contains(PREFIX + "Dev now owns model alice"), out);
        assertTrue(after(out, "/ysm model clear Dev").contains(PREFIX + "Dev no longer owns any model"), out);
        assertTrue(after(out.substring(out.indexOf("> /ysm model clear")), "data Dev").contains("own_models\":[]"), out);
        // bob is not owned-only, so the grant is refused.
        assertTrue(after(out, "/ysm model grant Dev bob").contains(PREFIX + "Model bob is open to everyone, so it cannot be granted or revoked"), out);
        assertTrue(after(out, "/ysm model revoke Dev nosuch").contains(PREFIX + "No model named nosuch"), out);
    }

    @Test
    void playReachesEveryClientAndStopEndsIt() throws IOException {
        // Each client, on its tick, notes the extra animation it shows for each player it sees.
        Map<String, String> seen = new TreeMap<>();
        // Snapshots of seen taken at two points of the script; seen itself keeps changing until
        // quit.
        Map<String, String> playing = new TreeMap<>();
        Map<String, String> stopped = new TreeMap<>();
        String out = start((Check) () -> MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, event -> {
                    Minecraft mc = Minecraft.m_91087_();
                    // Keys are "<client> sees <player>" and values the extra animation name or "-"
                    // when none is set, so each tick overwrites the entries of the last.
                    mc.f_91073_.m_104735_().forEach(entity -> entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store ->
                            seen.put(mc.getName() + " sees " + ((Player) entity).m_36316_().getName(), store.isAnimationSet() ? store.getAnimationName() : "-")));
                }),
                // The first play reaches the copies of Steve (no mod) before anything resolved their model;
                // the default model has no wave, so only the second one shows.
                new Until("Model bob loaded for Dev"), "join Alex", new Until("Model bob loaded for Alex"), "join Steve vanilla",
                "/ysm play @a wave", WAIT_OUT_THE_THROTTLE, "/ysm model set @a bob default", "/ysm play @a wave", "tick",
                (Check) () -> playing.putAll(seen), "console ysm play @a stop", "tick",
                (Check) () -> stopped.putAll(seen), WAIT_OUT_THE_THROTTLE, "console ysm play Alex dance1", "tick", "quit");
        // Six entries: the two modded clients each see three players; Steve never appears as a
        // viewer because he joined vanilla.
        assertEquals(Map.of("Alex sees Alex", "wave", "Alex sees Dev", "wave", "Alex sees Steve", "wave",
                "Dev sees Alex", "wave", "Dev sees Dev", "wave", "Dev sees Steve", "wave"), playing, out);
        // One play @a stop clears every entry after a single tick.
        assertEquals(Map.of("Alex sees Alex", "-", "Alex sees Dev", "-", "Alex sees Steve", "-",
                "Dev sees Alex", "-", "Dev sees Dev", "-", "Dev sees Steve", "-"), stopped, out);
        // Playing dance1 for Alex alone leaves Dev unset; the throttle wait before it lets Alex's
        // new state go out.
        assertEquals("dance1", seen.get("Dev sees Alex"), out);
        assertEquals("-", seen.get("Dev sees Dev"), out);
    }

    @Test
    void debugRecordsTheTargetOnTheHostClient() throws IOException {
        // Reads the local player of the host client, which both debug commands target by naming
        // Dev.
        Check recordsDev = () -> assertTrue(DebugAnimationRecorder.isRecording(Minecraft.m_91087_().f_91074_));
        String out = start("/ysm debug Dev", recordsDev, (Check) () -> DebugAnimationRecorder.record(null),
                "console ysm debug Dev", recordsDev, "/ysm debug Nobody", "quit");
        DebugAnimationRecorder.record(null);
        // An unknown name fails in the game's selector, so the message carries no mod prefix.
        assertTrue(after(out, "/ysm debug Nobody").contains("[chat Dev] No entity was found"), out);
    }

    @Test
    void suggestionsListModelsTexturesAndAnimations() throws IOException {
        // Each tab line prints the suggestions for its partial command, and first takes the first
        // of them.
        String out = start("tab /ysm m", "tab /ysm model set Dev a", "tab /ysm model set Dev alice b",
                "tab /ysm model grant Dev a", "tab /ysm model grant Dev b", "tab /ysm play Dev d", "tab /ysm play Dev s", "quit");
        assertEquals("[tab] model", first(out, "tab /ysm m"));
        assertEquals("[tab] alice", first(out, "tab /ysm model set Dev a"));
        // Textures are offered from the model named before them, so b completes to blue for alice.
        assertEquals("[tab] blue", first(out, "tab /ysm model set Dev alice b"));
        assertEquals("[tab] alice", first(out, "tab /ysm model grant Dev a"));
        // Grant offers only owned-only models: a gives alice, while b gives nothing because bob is
        // open.
        assertEquals("[tab] (none)", first(out, "tab /ysm model grant Dev b"));
        assertEquals("[tab] dance1", first(out, "tab /ysm play Dev d"));
        // stop is offered beside the extra animations, as used by play @a stop.
        assertEquals("[tab] stop", first(out, "tab /ysm play Dev s"));
    }

    @Test
    void aNonOperatorOnAnotherClientIsRefused() throws IOException {
        // Alex is not an operator, so each /ysm line is rejected as unknown rather than with a
        // permission message, and tab shows nothing.
        String out = start("join Alex", "as Alex /ysm model reload", "as Alex /ysm model grant Alex alice",
                "as Alex /ysm play Dev wave", "as Alex tab /ysm m", "/ysm play Nobody wave", "data Alex", "quit");
        for (String line : new String[] {"as Alex /ysm model reload", "as Alex /ysm model grant Alex alice", "as Alex /ysm play Dev wave"}) {
            assertEquals("[chat Alex] Unknown or incomplete command, see below for error", first(out, line));
        }
        assertEquals("[tab] (none)", first(out, "as Alex tab /ysm m"));
        // Neither the refused reload nor the refused grant took effect, as the next two lines also
        // check.
        assertFalse(out.contains("Model packs reloaded"), out);
        assertTrue(after(out, "data Alex").contains("own_models\":[]"), out);
        // Same selector failure as for debug: the game's own message, without the mod's prefix.
        assertEquals("[chat Dev] No player was found", first(out, "/ysm play Nobody wave"));
    }

    /** A player's state goes out at most 4 times in 4/7 s of wall-clock time, which the start's ticks do not take. */
    private static final Check WAIT_OUT_THE_THROTTLE = () -> Thread.sleep(600);
}
