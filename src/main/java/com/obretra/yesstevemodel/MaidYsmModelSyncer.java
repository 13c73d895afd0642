/*
 * Applies the chosen model and texture to a maid when this entry is activated. It first records
 * the choice on the maid's local capability, then sends the same choice to the server.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.NetworkHandler;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;

import net.minecraft.network.chat.Component;

public class MaidYsmModelSyncer extends MaidMessageBase {
    private final EntityMaid maid;

    public MaidYsmModelSyncer(int x, int y, boolean selected, PreviewPlayerRenderer previewRenderer, AnimationContext animationContext, EntityMaid maid) {
        super(x, y, selected, previewRenderer, animationContext);
        this.maid = maid;
    }

    @Override
    public void m_5691_() {
        // An entry that is already selected does nothing, so repeating the action sends no
        // duplicate message.
        if (this.selected) {
            return;
        }
        Component displayName = TextComponents.create(this.modelInfo, this.modelInfo.getName());
        // If the maid lacks the capability, neither the local update nor the message happens. The
        // local copy is set before sending so that both use the same model and texture names.
        this.maid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(modelCapability -> {
            modelCapability.setYsmModel(this.modelInfo.getName(), this.previewRenderer.getTextureName());
            NetworkHandler.CHANNEL.sendToServer(new YsmMaidModelMessage(this.maid.m_19879_(), this.modelInfo.getName(), this.previewRenderer.getTextureName(), displayName));
        });
    }
}
