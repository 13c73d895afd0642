// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelMessage (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.network.message;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the owner picked this mod's model for a maid. The server sets it on the maid
 * when the sender owns it and marks the maid as wearing it. The name travels as plain text.
 */
public class YsmMaidModelMessage {
    private final int entityId;
    private final String modelId;
    private final String texture;
    private final Component name;

    public YsmMaidModelMessage(int entityId, String modelId, String texture, Component name) {
        this.entityId = entityId;
        this.modelId = modelId;
        this.texture = texture;
        this.name = name;
    }

    public static void encode(YsmMaidModelMessage message, FriendlyByteBuf buf) {
        buf.m_130130_(message.entityId);
        buf.m_130070_(message.modelId);
        buf.m_130070_(message.texture);
        buf.m_130070_(message.name == null ? "" : message.name.m_130668_(Integer.MAX_VALUE));
    }

    public static YsmMaidModelMessage decode(FriendlyByteBuf buf) {
        return new YsmMaidModelMessage(buf.m_130242_(), buf.m_130277_(), buf.m_130277_(), Component.m_237113_(buf.m_130277_()));
    }

    public static void handle(YsmMaidModelMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;
            Entity entity = sender.m_9236_().m_6815_(message.entityId);
            if (entity instanceof EntityMaid maid && sender.m_20148_().equals(maid.m_21805_())) {
                maid.setYsmModel(message.modelId, message.texture, message.name);
                maid.setIsYsmModel(true);
            }
        });
        context.setPacketHandled(true);
    }

    public String getTexture() { return texture; }
    public Component getName() { return name; }
}
