/*
 * On each client tick event for a maid, checks the maid against the local player and sends the
 * maid's changed roaming variables to the server as a ModelSyncPacket. Variable ids are turned
 * into names before sending.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.YsmMaidClientTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 客户端 Maid 刷新事件处理器
 */
@OnlyIn(Dist.CLIENT)
public class MaidClientTickHandler {

    @SubscribeEvent
    public void onMaidTick(YsmMaidClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        EntityMaid maid = event.getMaid();
        // Only a maid whose m_21805_() equals the local player's m_20148_() is synced; the other
        // maids are skipped.
        if (player.m_20148_().equals(maid.m_21805_())) {
            applyMaidCapability(maid);
        }
    }

    /** The maid's synced values that changed go to the server, as the player's own do. */
    private void applyMaidCapability(EntityMaid maid) {
        maid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(holder -> {
            // Nothing is sent without a current model key, since its animation hash goes into the
            // packet, or when the roaming vars are not dirty.
            if (holder.getCurrentKey() == null || !holder.getRoamingVars().isDirty()) {
                return;
            }
            Object2FloatArrayMap<String> values = new Object2FloatArrayMap<>();
            // Each id from takeHistory is mapped to a name. Ids with no name, or with names longer
            // than ModelDataCodec.MAX_NAME_LENGTH, are dropped rather than sent.
            holder.getRoamingVars().takeHistory().values.int2FloatEntrySet().forEach(entry -> {
                String name = NameIdRegistry.getName(entry.getIntKey());
                if (name != null && name.length() <= ModelDataCodec.MAX_NAME_LENGTH) {
                    values.put(name, entry.getFloatValue());
                }
            });
            // The codec carries the animation hash, the named values, null in its third argument
            // and the maid's m_19879_().
            NetworkHandler2.sendToServer(new ModelSyncPacket(new ModelDataCodec(holder.getCurrentKey().getAnimationData().getHash(), values, null, maid.m_19879_())));
        });
    }
}
