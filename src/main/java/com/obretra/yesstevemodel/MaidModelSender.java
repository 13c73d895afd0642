package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.NetworkHandler;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage;

import net.minecraft.network.chat.Component;

public class MaidModelSender extends PlayerTextureButton {
    private final EntityMaid fakeMaid;
    private final int maidId;
    private String modelName;
    private String modelFile;
    private Component modelLabel;

    /**
     * Builds a detached maid in the same level as a preview target, so changing the model shown
     * here never touches the real maid until confirmed.
     */
    public MaidModelSender(int x, int y, PreviewPlayerRenderer preview, EntityMaid maid, int index, AnimationContext context) {
        super(x, y, preview, context);
        this.fakeMaid = new EntityMaid(maid.m_9236_());
        this.fakeMaid.setIsYsmModel(true);
        this.fakeMaid.m_6853_(true);
        this.maidId = maid.m_19879_();

        // If the real maid lacks the capability, the name, file and label stay null and the
        // preview is never set.
        maid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(capability -> {
            this.modelName = capability.getModelName();

            AnimationContext animContext = capability.getCurrentKey();
            this.modelLabel = TextComponents.create(animContext, modelName);
            // The texture is picked by position, so index must be within the texture list of the
            // current model.
            this.modelFile = (String) animContext.getProvider().getTextureMap().getKey(index);
            this.fakeMaid.setYsmModel(modelName, modelFile, modelLabel);
            preview.setModelAndTexture(this.modelName, this.modelFile);
        });
    }

    @Override
    public void m_5691_() {
        // Reapplies the current choice to the preview before sending the maid's numeric id, name,
        // file and label to the server.
        this.fakeMaid.setYsmModel(this.modelName, this.modelFile, this.modelLabel);

        NetworkHandler.CHANNEL.sendToServer(
                new YsmMaidModelMessage(this.maidId, this.modelName, this.modelFile, this.modelLabel));
    }
}
