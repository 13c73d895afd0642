package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.StartTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.StreamSupport;

import com.obretra.yesstevemodel.StartTest.Check;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A player in another mod's state, from the start with the mods loaded. The mods' ysm
 * values are built once per JVM, so every start here loads the six (surefire runs each test class in its own JVM).
 */
class OtherModsTest {
    /**
     * Every start in this class passes this same list as --mods.
     */
    static final String MODS = "parcool,carryon,create,slashblade,tacz,superbwarfare";
    /**
     * Each name becomes a one-second clip with no bones; fire is the one clip that does not loop.
     */
    static final String[] CLIPS = {"parcool:roll_left", "parcool:ride_zipline", "slashblade:idle", "tac:hold_mainhand", "tac:hold_mainhand$tacz:ak47", "fire",
            "superbwarfare:hold_mainhand", "superbwarfare:hold_offhand"};

    /** Dev wears the model gear: the built-in model without first-person arms, with a clip for each mod. */
    static String run(Path dir, Object... lines) throws IOException {
        StringBuilder clips = new StringBuilder();
        for (String clip : CLIPS) {
            // Every entry starts with ", ", so substring(2) drops the first separator. loop is
            // false only for fire.
            clips.append(", \"").append(clip).append("\": {\"loop\": ").append(!clip.equals("fire")).append(", \"animation_length\": 1, \"bones\": {}}");
        }
        Path gear = CoreJobsTest.copyModel(dir.resolve("config/yes_steve_model/packs/mods/gear"), s -> s);
        Path anim = gear.resolve("animations/main.animation.json");
        // The new clips become the first entries of the animations object, and the trailing ", "
        // joins them to the model's own clips.
        Files.writeString(anim, Files.readString(anim).replace("\"animations\": {", "\"animations\": {" + clips.substring(2) + ", "));
        // Its sneak clips are TaCZ's only: a gun holder sneaks with them, where the model has no plain ones.
        Path move = gear.resolve("animations/move.animation.json");
        Files.writeString(move, Files.readString(move).replace("\"sneak", "\"tac:sneak"));
        Path geo = gear.resolve("models/main.json");
        // Every quoted name ending in Arm is renamed to end in Limb, which leaves the model
        // without arm bones; the Superb Warfare test relies on that when the gun's renderer draws
        // the arm.
        Files.writeString(geo, Files.readString(geo).replace("Arm\"", "Limb\""));
        // The array has room for the two leading lines, the caller's lines and the trailing quit.
        Object[] all = new Object[lines.length + 3];
        all[0] = "/ysm model set Dev gear default";
        all[1] = new StartTest.Until("Model gear loaded for Dev");
        System.arraycopy(lines, 0, all, 2, lines.length);
        all[all.length - 1] = "quit";
        String out = start(dir, MODS, Map.of(), all);
        CoreJobsTest.assertClean(out);
        return out;
    }

    static PlayerAnimationStore store(Player player) {
        // orElseThrow fails the check if the player has no animation capability.
        return player.getCapability(AnimationCapabilityKey.CAPABILITY).orElseThrow();
    }

    /** The clips Dev's tracks (not its controllers) play in a frame built now on its client. */
    static List<String> clips() {
        PlayerAnimationStore store = store(Minecraft.m_91087_().f_91074_);
        // Updating before building makes the frame reflect the state set by the preceding lines.
        // The frame is built at partial tick 0.5.
        store.checkUpdate();
        store.buildFrame(0.5F, true);
        // Only ConditionalAnimationTrack entries are kept, and entries without a clip name are
        // dropped, so the list holds the playing clips in the bus's order.
        return StreamSupport.stream(store.getEventBus().spliterator(), false).filter(ConditionalAnimationTrack.class::isInstance)
                .map(PoseSource::getAnimationName).filter(Objects::nonNull).toList();
    }

    /** A ysm value of a player, evaluated as a pack script reads it. */
    static Object ysm(Player player, String name) throws Exception {
        PlayerAnimationStore store = store(player);
        AnimationParams<PlayerAnimationStore> params = new AnimationParams<>(store, 0, 0, 0, 0.5F, 0.5F, false, false, new PoseFrame());
        // "ysm." plus the name is parsed as an expression and evaluated against a Bone wrapping
        // this player, its store and the params' frame.
        return ExpressionParser.parse("ysm." + name).evalUnsafe(BehaviourTarget.wrap(new Bone<>(player, store, params, params.getFrame())));
    }

    /**
     * Reads the value for the local player on the client, which is Dev.
     */
    static Object ysm(String name) throws Exception {
        return ysm(Minecraft.m_91087_().f_91074_, name);
    }

    @Test
    void parcoolActionPlaysItsClipAndNamesTheState(@TempDir Path dir) throws Exception {
        run(dir, "parcool Dev roll left", (Check) () -> {
            assertEquals(List.of("parcool:roll_left"), clips()); // the main track stops while an action is doing
            assertEquals("Roll", ysm("parcool_state"));
        }, "parcool Dev off", "tick", (Check) () -> {
            assertEquals(List.of("idle"), clips());
            // Once the action is off, the state reads as an empty string.
            assertEquals("", ysm("parcool_state"));
        });
    }

    @Test
    void carryOnNamesWhatIsCarriedAndTheCarriedPlayer(@TempDir Path dir) throws Exception {
        run(dir, "join Alex", "carry Dev block", "tick", (Check) () -> assertEquals("block", ysm("carryon_type")),
                "carry Dev player Alex", "tick", (Check) () -> {
                    assertEquals("player", ysm("carryon_type"));
                    // Alex is looked up by entity id in the client's level, and the pattern gives
                    // null if that entity is not a player.
                    Player alex = Minecraft.m_91087_().f_91073_.m_6815_(CoreJobsTest.player("Alex").m_19879_()) instanceof Player p ? p : null;
                    // Alex, the carried player, reads true; Dev, the carrier, reads false.
                    assertEquals(List.of(true, false), List.of(ysm(alex, "carryon_is_princess"), ysm("carryon_is_princess")));
                });
    }

    @Test
    void createChainConveyorPlaysTheZiplineClip(@TempDir Path dir) throws Exception {
        // Riding the chain conveyor plays the Parcool zipline clip, and the bare skyhook line is
        // expected to bring back idle.
        run(dir, "skyhook Dev", "tick", (Check) () -> assertEquals(List.of("parcool:ride_zipline"), clips()),
                "skyhook", "tick", (Check) () -> assertEquals(List.of("idle"), clips()));
    }

    @Test
    void slashBladeTextIsTheBladesComboAndTheMainClipTheBladesOwn(@TempDir Path dir) throws Exception {
        // Holding the blade swaps the main clip for slashblade:idle. After a slash the value names
        // the combo, and 20 ticks later it is idle again.
        run(dir, "hold Dev slashblade:slashblade", "tick", (Check) () -> assertEquals(List.of("slashblade:idle"), clips()),
                "slash Dev combo_a1", (Check) () -> assertEquals("combo_a1", ysm("slashblade_animation")),
                "tick 20", (Check) () -> assertEquals("idle", ysm("slashblade_animation")));
    }

    @Test
    void taczGunPlaysItsOwnOrTheGunsHoldClipAndFiresOnce(@TempDir Path dir) throws Exception {
        // The m4 has no clip of its own and falls back to tac:hold_mainhand, while the ak47 has
        // one named with its id after "$". Firing adds the non-looping fire clip, and sneaking
        // puts a tac:sneak clip first, since run renamed the model's sneak clips.
        run(dir, "hold Dev tacz:m4", "tick", (Check) () -> assertEquals(List.of("idle", "tac:hold_mainhand"), clips()),
                "hold Dev tacz:ak47", "tick", (Check) () -> assertEquals(List.of("idle", "tac:hold_mainhand$tacz:ak47"), clips()),
                "gun Dev fire", "tick", (Check) () -> assertEquals(List.of("idle", "tac:hold_mainhand$tacz:ak47", "fire"), clips()),
                "sneak Dev on", "tick", (Check) () -> assertTrue(clips().get(0).startsWith("tac:sneak"), clips().toString()));
    }

    @Test
    void superbWarfareGunsInBothHandsHiddenPassengerAndTheArmTheModelLacks(@TempDir Path dir) throws Exception {
        // The world's frames alone: the HUD's extra player render hidden.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("yes_steve_model-client.toml"), "extra_player_render.hide = true\n");
        // The off-hand clip is expected before the main-hand one. The three render lines give a
        // first-person frame, a third-person frame, and a third-person frame while riding the
        // tank.
        String out = run(dir, "hold Dev superbwarfare:m4", "hold Dev superbwarfare:m4 offhand", "tick",
                (Check) () -> assertEquals(List.of("idle", "superbwarfare:hold_offhand", "superbwarfare:hold_mainhand"), clips()),
                "camera first", "render", "camera back", "render", "ride Dev superbwarfare:tank", "tick", "render");
        assertTrue(out.contains("[superbwarfare] RIGHT arm drawn by the gun's renderer"), out);
        // Dev is drawn with the model in third person until the tank hides its passenger.
        String[] frames = out.split("> render");
        assertTrue(frames[2].contains("entity_translucent_ysm"), frames[2]);
        assertFalse(frames[3].contains("entity_translucent_ysm"), frames[3]);
    }
}
