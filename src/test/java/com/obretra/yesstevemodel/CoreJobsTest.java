/*
 * Runs the mod end to end through start, which takes a game directory and a sequence of commands
 * and Check callbacks and returns the log text. Each test asserts on that log and on state read
 * inside the checks. packs and copyModel build model packs on disk from the built-in model before
 * a start, and packs, copyModel, player and assertClean are also used by other test classes. Each
 * test gets its own temporary directory, and the pack-loading test runs its two starts in separate
 * subfolders so the broken pack cannot reach the first.
 */
package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.StartTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.obretra.yesstevemodel.StartTest.Check;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The core jobs through the start: start, handshake, persistence, live state. */
class CoreJobsTest {
    /**
     * Source folder of the built-in model; the path is relative, so it resolves against the
     * working directory and the tests must run from the project root.
     */
    static final Path DEFAULT = Path.of("src/main/resources/assets/yes_steve_model/builtin/default");

    /** The packs: folder pack fpack with the owned-only model alice, zip pack zpack.zip with bob (textures default, blue). */
    static void packs(Path gameDir) throws IOException {
        // Packs go under config/yes_steve_model/packs of the game directory; bob is first copied
        // to gameDir/bob, outside this folder, and only then zipped into it.
        Path packs = Files.createDirectories(gameDir.resolve("config/yes_steve_model/packs"));
        // The edit inserts "owned_only": true just before the descriptor's "files" key, which
        // makes alice a model a player must own before wearing it.
        copyModel(packs.resolve("fpack/alice"), s -> s.replace("\"files\"", "\"owned_only\": true, \"files\""));
        // Adds a second texture key, blue, pointing at the same image, so bob offers textures
        // default and blue; CoreRulesTest relies on blue being valid and red not.
        Path bob = copyModel(gameDir.resolve("bob"), s -> s.replace("\"textures/default.png\"", "\"textures/default.png\", \"blue\": \"textures/default.png\""));
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(packs.resolve("zpack.zip")))) {
            for (Path f : (Iterable<Path>) Files.walk(bob).filter(Files::isRegularFile)::iterator) {
                // Entry names get the bob/ prefix so the model sits in its own folder inside the
                // archive; backslashes become slashes because zip entry names use '/' while
                // Path.toString gives '\' on Windows.
                zip.putNextEntry(new ZipEntry("bob/" + bob.relativize(f).toString().replace('\\', '/')));
                // Writes the file's bytes into the entry just opened; the next putNextEntry closes
                // that entry.
                Files.copy(f, (OutputStream) zip);
            }
        }
    }

    /** A copy of the built-in model in dest, its descriptor changed by edit. */
    static Path copyModel(Path dest, UnaryOperator<String> edit) throws IOException {
        for (Path f : (Iterable<Path>) Files.walk(DEFAULT).filter(Files::isRegularFile)::iterator) {
            // Resolving the relative path as a string keeps the built-in model's folder layout
            // under dest.
            Path to = dest.resolve(DEFAULT.relativize(f).toString());
            Files.createDirectories(to.getParent());
            // With no copy option this throws FileAlreadyExistsException if dest already holds the
            // file, so dest should be a fresh folder.
            Files.copy(f, to);
        }
        Path descriptor = dest.resolve(ModelPackLoader.DESCRIPTOR);
        // The descriptor is rewritten whole from edit's result: s -> s keeps it as it is, and a
        // lambda that ignores s replaces it outright.
        Files.writeString(descriptor, edit.apply(Files.readString(descriptor)));
        return dest;
    }

    /**
     * Must be called while start has a server running, as from inside a Check, since
     * ServerLifecycleHooks.getCurrentServer gives null otherwise.
     */
    static ServerPlayer player(String name) {
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_(name);
    }

    /** How many messages of a type the last "net" line counted as sent and received. */
    static List<Integer> net(String out, String type) {
        // The greedy (?s).* with lookingAt backtracks to the last line for type, so the latest net
        // report wins. For example "ModelSelectMessage (3) to: sent 2 (40 bytes), received 2"
        // yields [2, 2], and no such line yields [0, 0]. type goes into the pattern unquoted.
        Matcher m = Pattern.compile("(?s).*" + type + " \\(\\d+\\) [^:]+: sent (\\d+) \\(\\d+ bytes\\), received (\\d+)").matcher(out);
        return m.lookingAt() ? List.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : List.of(0, 0);
    }

    static void assertClean(String out) {
        // find fails the test on any single occurrence anywhere in the log, and the whole log
        // becomes the failure message.
        assertFalse(Pattern.compile("task failed|Exception|error in|\\[start] unknown").matcher(out).find(), out);
    }

    @Test
    void startLoadsPacksBuildsRenderersAndTicks(@TempDir Path dir) throws Exception {
        packs(dir.resolve("a"));
        // modelCache is private and static; nulling it by reflection means the check below proves
        // that this start's reload listener built it, not an earlier test in the same JVM.
        Field renderers = ClientEventHandler.class.getDeclaredField("modelCache");
        renderers.setAccessible(true);
        renderers.set(null, null);
        // The Check is listed before the commands, so its assertions look at the state right after
        // startup, before Alex joins.
        String out = start(dir.resolve("a"), (Check) () -> {
            assertTrue(renderers.get(null) != null, "the reload listener built no renderers");
            // default is the built-in model; alice comes from the folder pack and bob from the
            // zip.
            assertEquals(Set.of("default", "alice", "bob"), ModelSyncManager.getModelInfos().keySet());
            assertEquals(Set.of("alice"), ModelSyncManager.getOwnedOnlyModels());
            assertTrue(Minecraft.m_91087_().f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).isPresent());
        }, "join Alex", "tick 40", "data Alex", "net", "quit");
        assertTrue(out.contains("constructed mod yes_steve_model") && out.contains("[server] ran 1 reload listener(s)"), out);
        for (String event : new String[] {"RegisterCapabilitiesEvent", "FMLCommonSetupEvent", "InterModEnqueueEvent", "InterModProcessEvent",
                "RegisterKeyMappingsEvent", "ServerAboutToStartEvent", "RegisterCommandsEvent", "AddReloadListenerEvent"}) {
            assertTrue(out.contains("[event] " + event + " -> 1 listener(s)"), event + " reached no listener of the mod\n" + out);
        }
        // The channel carried the catalogue to both clients and their model choices back.
        assertEquals(List.of(2, 2), net(out, "ModelSelectMessage"), out);
        // For ClientPacket01 only the received count is checked, and only for at least two.
        assertTrue(net(out, "ClientPacket01").get(1) >= 2, out);
        // Alex's saved capability data as printed by "data Alex": default model and texture,
        // enabled 0, nothing owned or starred.
        assertTrue(out.contains("ForgeCaps:{\"yes_steve_model:model_id\":{model:\"default\",texture:\"default\",enabled:0},"
                + "\"yes_steve_model:own_models\":[],\"yes_steve_model:star_models\":[]}"), out);
        assertClean(out);

        // A second game directory, b, holds only a broken pack: carl is copied unchanged, then its
        // animation file is cut off mid-JSON.
        copyModel(dir.resolve("b/config/yes_steve_model/packs/broken/carl"), s -> s);
        Files.writeString(dir.resolve("b/config/yes_steve_model/packs/broken/carl/animations/main.animation.json"), "{\"animations\": ");
        out = start(dir.resolve("b"), "tick", "quit");
        assertTrue(out.contains("YSM Loading Failed: pack \"broken\", file \"carl/animations/main.animation.json\": bad JSON"), out);
        // A failed load ends the start with status 1 before the player Dev joins.
        assertTrue(out.contains("[start] quit (status 1)") && !out.contains("[server] Dev joined"), out);
    }

    @Test
    void handshakeMarksModdedConnectionsAndRepeatsForVanilla(@TempDir Path dir) throws Exception {
        String out = start(dir, "join Alex", "join Bob vanilla", "tick 5", (Check) () -> {
            assertTrue(NetworkHandler2.isPlayerCompatible(player("Dev")) && NetworkHandler2.isPlayerCompatible(player("Alex")));
            assertFalse(NetworkHandler2.isPlayerCompatible(player("Bob")));
            assertTrue(NetworkHandler2.isServerCompatible());
        }, "net", "tick 200", "net", "quit");
        // Everything before the second tick, so net over this part reads the first report, while
        // net over the whole log reads the second.
        String first = out.substring(0, out.indexOf("> tick 200"));
        // Dev and Alex answer with ServerPacket52; their clients, marked compatible, send their model choice.
        assertEquals(List.of(2, 2), net(first, "ServerPacket52"), out);
        assertEquals(List.of(2, 2), net(first, "ModelSelectMessage"), out);
        // Own models and stars: at joining to all three (Bob's dropped), after the handshake again to Dev and Alex.
        assertEquals(List.of(5, 4), net(first, "OwnModelsSyncPacket"), out);
        assertEquals(List.of(5, 4), net(first, "ClientPacket08"), out);
        assertEquals(List.of(3, 2), net(first, "ClientPacket51"), out);
        // Over the 200 extra ticks ClientPacket51 goes out once more and is not received, the
        // repeat for the vanilla connection.
        assertEquals(List.of(4, 2), net(out, "ClientPacket51"), out);
        assertClean(out);
    }

    @Test
    void modelTextureOwnedAndStarredModelsSurviveRelogAndDeath(@TempDir Path dir) throws Exception {
        packs(dir);
        // The capability data expected after the grant, the model set and the star: alice with
        // texture default, enabled 1, alice owned and bob starred.
        String saved = "ForgeCaps:{\"yes_steve_model:model_id\":{model:\"alice\",texture:\"default\",enabled:1},"
                + "\"yes_steve_model:own_models\":[\"alice\"],\"yes_steve_model:star_models\":[\"bob\"]}";
        // Run on Dev's own client after the relog and after the death: the owned set, the starred
        // set and the model worn.
        Check onClient = () -> {
            assertEquals(Set.of("alice"), Minecraft.m_91087_().f_91074_.getCapability(NbtCapabilityProvider.CAPABILITY).orElseThrow().getEntries());
            assertEquals(Set.of("bob"), Minecraft.m_91087_().f_91074_.getCapability(ModelDataProvider.capability).orElseThrow().getEntries());
            assertEquals("alice", Minecraft.m_91087_().f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow().getModelName());
        };
        // alice is owned-only, so the grant comes before the set; the star is sent from the client
        // through NetworkHandler2.
        String out = start(dir, "/ysm model grant Dev alice", "/ysm model set Dev alice default",
                (Check) () -> NetworkHandler2.sendToServer(ModelPacketFactory.star("bob")), "tick 2", "data Dev",
                "relog Dev", "tick 2", "data Dev", onClient, "kill Dev", "tick 2", "data Dev", onClient, "quit");
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of occurrences; 3 means each of the three "data Dev" dumps shows the saved data.
        // Pattern.quote is needed because saved holds braces and brackets.
        assertEquals(3, out.split(Pattern.quote(saved), -1).length - 1, out);
        assertTrue(out.contains("Dev joined (saved data loaded)") && out.contains("Dev respawned"), out);
        assertClean(out);
    }

    @Test
    void liveStateReachesTheOtherClients(@TempDir Path dir) throws Exception {
        // A one-element array, so the Check lambda can store Alex's entity id for the later
        // checks.
        int[] id = new int[1];
        Check seen = () -> {
            PlayerStatusData alex = Minecraft.m_91087_().f_91073_.m_6815_(id[0]).getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow().getStatusData();
            // Expected: health 20 − 5 = 15 after hurt, max 20, food 7, xp level 3, flying, gliding
            // and effect level 2, as set by the commands before.
            assertEquals(List.of(15, 20, 7, 3, true, true, 2), List.of(alex.getHealth(), alex.getMaxHealth(), alex.getFoodLevel(),
                    alex.getXpLevel(), alex.isFlying(), alex.isGliding(), (int) alex.getEffectLevel(MobEffects.f_19596_)));
        };
        // Each sleep followed by one tick comes before a client-side check; after tick 40 the
        // effect's level must read 0 again, so its end also reaches Dev's client.
        String out = start(dir, "join Alex", "tick 5", (Check) () -> id[0] = player("Alex").m_19879_(),
                "hurt Alex 5", "food Alex 7", "xp Alex 3", "fly Alex on", "glide Alex on", "effect Alex give speed 2 1",
                (Check) () -> Thread.sleep(300), "tick 1", seen, "tick 40", (Check) () -> Thread.sleep(300), "tick 1",
                (Check) () -> assertEquals(0, Minecraft.m_91087_().f_91073_.m_6815_(id[0]).getCapability(AnimationCapabilityKey.CAPABILITY)
                        .orElseThrow().getStatusData().getEffectLevel(MobEffects.f_19596_)), "quit");
        assertClean(out);
    }
}
