/*
 * Checks the rules under the core jobs, mostly without a full game. ClientPacket21 is
 * round-tripped through a byte buffer, and ModelPackLoader.loadAll runs on a bare folder. One
 * start supplies the server that ModelSyncManager.syncPlayerModels needs.
 */
package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.CoreJobsTest.copyModel;
import static com.obretra.yesstevemodel.CoreJobsTest.packs;
import static com.obretra.yesstevemodel.CoreJobsTest.player;
import static com.obretra.yesstevemodel.StartTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.obretra.yesstevemodel.StartTest.Check;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the core jobs rest on: the live-state message, the model checks, broken packs. */
class CoreRulesTest {
    /**
     * Encodes into a fresh unpooled buffer and decodes it back; requiring zero readable bytes
     * afterwards catches an encoder and a decoder that disagree on length.
     */
    static ClientPacket21 roundTrip(ClientPacket21 packet) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        ClientPacket21.encode(packet, buf);
        ClientPacket21 back = ClientPacket21.decode(buf);
        assertEquals(0, buf.readableBytes());
        return back;
    }

    @Test
    void clientPacket21CarriesFieldsByFlags() {
        // Twelve setters are called below, the packet's whole set of fields.
        ClientPacket21 all = new ClientPacket21(42);
        all.setAnimation("wave");
        all.setFlying(true);
        all.setEffects(Object2ByteMaps.singleton(MobEffects.f_19596_, (byte) 2));
        all.setXpLevel(30);
        all.setFoodLevel(7);
        all.setHealth(15);
        all.setMaxHealth(40);
        all.setLeftImpulse(1.0F);
        all.setUpImpulse(-0.5F);
        all.setForwardImpulse(0.25F);
        all.setGliding(true);
        Object2FloatOpenHashMap<String> params = new Object2FloatOpenHashMap<>(Map.of("v.a", 1.5F));
        all.setAnimationParams(3, params);
        ClientPacket21 back = roundTrip(all);
        // 4095 is 0xFFF, the low twelve bits all set.
        assertEquals(4095, back.flags);
        // Impulses travel as bytes, the float times 127 truncated toward zero: 1.0 gives 127, −0.5
        // gives −63.5 and so −63, 0.25 gives 31.75 and so 31. setEffects makes isClearEffects
        // true.
        assertEquals(List.of(42, "wave", true, true, 30, 7, 15, 40, (byte) 127, (byte) -63, (byte) 31, true, 3, params),
                List.of(back.entityId, back.animation, back.flying, back.isClearEffects(), back.xpLevel, back.foodLevel, back.health,
                        back.maxHealth, back.leftImpulse, back.upImpulse, back.forwardImpulse, back.gliding, back.paramsKey, back.params));
        assertEquals(Map.of(MobEffects.f_19596_, (byte) 2), back.effects);

        // Only flagged fields travel; an ended effect is level 0 and merges into the client's effects.
        ClientPacket21 some = new ClientPacket21(7);
        some.setHealth(3);
        // removeEffect leaves isClearEffects false, unlike setEffects above.
        some.removeEffect(MobEffects.f_19596_);
        back = roundTrip(some);
        assertEquals(ClientPacket21.HEALTH | ClientPacket21.EFFECTS, back.flags);
        assertEquals(List.of(3, 0, false, false, ""), List.of(back.health, back.foodLevel, back.flying, back.isClearEffects(), back.animation));
        assertEquals(Map.of(MobEffects.f_19596_, (byte) 0), back.effects);
        // With no setter called nothing is flagged, and the decoded packet is empty.
        assertTrue(roundTrip(new ClientPacket21(1)).isEmpty());
    }

    @Test
    void syncPlayerModelsResetsWhatThePlayerMayNotWear(@TempDir Path dir) throws Exception {
        packs(dir);
        start(dir, (Check) () -> {
            // Dev's server-side capabilities, edited directly and then passed through
            // syncPlayerModels.
            ModelCapability model = player("Dev").getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).orElseThrow();
            OwnModelsCapability owned = player("Dev").getCapability(NbtCapabilityProvider.CAPABILITY).orElseThrow();
            // Four wearings: an unknown model, owned-only alice while not owned, bob with a
            // texture it lacks, and bob with blue, its valid extra texture.
            for (String[] wear : new String[][] {{"nosuch", "default"}, {"alice", "default"}, {"bob", "red"}, {"bob", "blue"}}) {
                model.setModel(wear[0], wear[1]);
                ModelSyncManager.syncPlayerModels(player("Dev"));
                // Only bob/blue is kept; each of the other three is reset to default/default.
                String expected = wear[1].equals("blue") ? "bob/blue" : "default/default";
                assertEquals(expected, model.getModelName() + "/" + model.getTexture(), String.join("/", wear));
            }
            // A mutable set, because syncing rewrites it: bob is not owned-only and gone is no
            // model, so both are dropped, leaving alice, which Dev then keeps wearing.
            owned.setEntries(new HashSet<>(Set.of("alice", "bob", "gone")));
            model.setModel("alice", "default");
            ModelSyncManager.syncPlayerModels(player("Dev"));
            assertEquals(List.of(Set.of("alice"), "alice"), List.of(owned.getEntries(), model.getModelName()));
        }, "quit");
    }

    @Test
    void aBrokenPackFailsTheLoadNamingPackAndFile(@TempDir Path dir) throws Exception {
        // loadAll runs on dir itself, so good and worse are its two packs.
        copyModel(dir.resolve("good/alice"), s -> s);
        // The descriptor points at a geometry file that does not exist.
        copyModel(dir.resolve("worse/carl"), s -> s.replace("models/main.json", "models/none.json"));
        ModelLoadResult result = ModelPackLoader.loadAll(dir);
        assertFalse(result.isSuccess());
        // The message names the pack folder and the file's path inside that pack.
        assertEquals("pack \"worse\", file \"carl/models/none.json\": file not found", result.getErrorMessage().getString());
        // A descriptor that loadAll still rejects; only the prefix naming the descriptor is
        // checked.
        Files.writeString(dir.resolve("worse/carl/model.json"), "{\"metadata\": {}, \"files\": {\"player\": {\"model\": \"models/main.json\"}}}");
        assertTrue(ModelPackLoader.loadAll(dir).getErrorMessage().getString().startsWith("pack \"worse\", file \"carl/model.json\": "));
        // With carl's descriptor restored from alice's, the load succeeds, so the failures came
        // from that file alone.
        Files.copy(dir.resolve("good/alice/model.json"), dir.resolve("worse/carl/model.json"), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(ModelPackLoader.loadAll(dir).isSuccess());
    }
}
