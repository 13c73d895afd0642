/*
 * apply registers one entity provider with the probe and returns null, as the
 * Function<ITheOneProbe, Void> type needs. For the entity looked at, addProbeEntityInfo adds one
 * model line for each of the two capabilities present. The line for the persistent model
 * capability appears only once hasChanged reports that a model was set.
 */
package com.obretra.yesstevemodel;

import java.util.function.Function;

import mcjty.theoneprobe.api.IProbeHitEntityData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoEntityProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Handed to The One Probe by IMC: registers a provider that shows the custom model of the player
 * or entity looked at.
 */
public class ProbeInfoProvider implements Function<ITheOneProbe, Void> {
    @Override
    public Void apply(ITheOneProbe probe) {
        probe.registerEntityProvider(new IProbeInfoEntityProvider() {
            @Override
            public String getID() {
                return YesSteveModel.MOD_ID + ":model";
            }

            @Override
            public void addProbeEntityInfo(ProbeMode mode, IProbeInfo probeInfo, Player player, Level level, Entity entity, IProbeHitEntityData data) {
                entity.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(cap ->
                        probeInfo.text(Component.m_237110_("message.yes_steve_model.probe.model", cap.getModelName())));
                entity.getCapability(ModelCapabilityProvider.modelCapability).ifPresent(cap -> {
                    // Skips entities whose data still holds the default empty model.
                    if (cap.hasChanged()) {
                        probeInfo.text(Component.m_237110_("message.yes_steve_model.probe.model", cap.getModel()));
                    }
                });
            }
        });
        return null;
    }
}
