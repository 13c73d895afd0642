/*
 * Network message sent to the server with an expression string and an entity id, which the server
 * relays to clients tracking that entity. encode writes the string and then the id, and decode
 * reads them back in the same order. handle queues the relay only when the packet is received on
 * the server side, and it marks the packet as handled in every case. The relay goes ahead only
 * when the sender passes its checks and the target is the sender or a tamable animal the sender
 * owns.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.network.NetworkEvent;

public class EntityModelPacket {

   private final String expression;

   private final int entityId;

   public EntityModelPacket(String expression, int entityId) {
      this.expression = expression;
      this.entityId = entityId;
   }

   public static void encode(EntityModelPacket entityModelPacket, FriendlyByteBuf friendlyByteBuf) {
      friendlyByteBuf.m_130070_(entityModelPacket.expression);
      friendlyByteBuf.m_130130_(entityModelPacket.entityId);
   }

   public static EntityModelPacket decode(FriendlyByteBuf friendlyByteBuf) {
      // Java evaluates arguments from left to right, so the string is read before the id, which
      // matches the order encode writes them in.
      return new EntityModelPacket(friendlyByteBuf.m_130277_(), friendlyByteBuf.m_130242_());
   }

   public static void handle(EntityModelPacket entityModelPacket, Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      if (context.getDirection().getReceptionSide().isServer()) {
         // The relay runs later as queued work, so the sender is read again from the supplier
         // inside applyToEntity.
         context.enqueueWork(() -> {
            applyToEntity(entityModelPacket, supplier);
         });
      }
      context.setPacketHandled(true);
   }

   private static void applyToEntity(EntityModelPacket entityModelPacket, Supplier<NetworkEvent.Context> supplier) {
      ServerPlayer player = supplier.get().getSender();

      // A packet that has no sending player is dropped without a relay.
      if (player == null) {
         return;
      }

      if (!player.m_6084_()) {
         return;
      }

      // The id is resolved through the sender's level, and a null result stops the relay at the
      // check below.
      Entity entity = player.m_9236_().m_6815_(entityModelPacket.entityId);
      // only the sender itself or a maid it owns
      if (entity == null || entity != player && !(entity instanceof TamableAnimal animal && player.m_20148_().equals(animal.m_21805_()))) {
         return;
      }

      // The id and expression are forwarded as received, wrapped in a ClientPacket03.
      NetworkHandler2.sendToTrackingEntity(new ClientPacket03(entityModelPacket.entityId, entityModelPacket.expression), entity);
   }

}
