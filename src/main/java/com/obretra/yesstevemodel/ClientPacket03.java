/*
 * Carries a "key=value" expression for one entity from the server to clients and plays it on that
 * entity's model. Encode and decode handle the entity id and then the expression, in that order.
 * On a client, handle passes applyTo to EntityDispatcher.whenEntityLoaded with the id, and applyTo
 * parses the expression and schedules it on the entity's model store.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkEvent;

/**
 * An expression ("key=value") another client set on an entity's model, relayed by the server.
 */
public class ClientPacket03 {
    private final int entityId;
    private final String expression;

    public ClientPacket03(int entityId, String expression) {
        this.entityId = entityId;
        this.expression = expression;
    }

    public static void encode(ClientPacket03 packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130070_(packet.expression);
    }

    public static ClientPacket03 decode(FriendlyByteBuf buf) {
        return new ClientPacket03(buf.m_130242_(), buf.m_130277_());
    }

    public static void handle(ClientPacket03 packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The packet is marked handled on either side, but only a client reception side reaches
        // applyTo.
        if (context.getDirection().getReceptionSide().isClient()) {
            EntityDispatcher.whenEntityLoaded(packet.entityId, entity -> applyTo(entity, packet.expression));
        }
        context.setPacketHandled(true);
    }

    /** Plays the expression on the entity's model, as the sender's slider did on its own. */
    @OnlyIn(Dist.CLIENT)
    private static void applyTo(Entity entity, String expression) {
        // Maids keep their model under the maid capability and every other entity under the
        // animation capability; an entity with neither is left unchanged by ifPresent.
        LazyOptional<? extends ActorContext<?>> model = EntityModelHelper.isMaid(entity)
                ? entity.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY) : entity.getCapability(AnimationCapabilityKey.CAPABILITY);
        model.ifPresent(store -> {
            try {
                store.scheduleScript(ExpressionParser.parse(expression), true, false, null);
            } catch (ContextualIOException e) {
                YesSteveModel.LOGGER.error(e);
            }
        });
    }
}
