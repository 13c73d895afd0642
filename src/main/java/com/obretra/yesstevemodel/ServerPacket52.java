/*
 * Network message that carries a version string to the server and can trigger a full model sync
 * for the sender. decode reads the version from the buffer and encode writes it in the same form;
 * the no-argument constructor uses NetworkHandler2.VERSION. handle runs the sync only when a
 * sender exists and setVersionIfAbsent returns true for that connection, and it marks the packet
 * handled in every case.
 */
package com.obretra.yesstevemodel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacket52 {
  private final String version;

  public ServerPacket52() {
    this(NetworkHandler2.VERSION);
  }

  public ServerPacket52(final String version) {
    this.version = version;
  }

  public static ServerPacket52 decode(final FriendlyByteBuf friendlyByteBuf) {
    return new ServerPacket52(friendlyByteBuf.m_130277_());
  }

  public static void encode(final ServerPacket52 serverPacket52, final FriendlyByteBuf friendlyByteBuf) {
    friendlyByteBuf.m_130070_(serverPacket52.version);
  }

  public static void handle(final ServerPacket52 serverPacket52, final Supplier<NetworkEvent.Context> contextSupplier) {
    final NetworkEvent.Context context = contextSupplier.get();
    final ServerPlayer sender = context.getSender();
    if (sender != null && NetworkHandler2.setVersionIfAbsent(
      context.getNetworkManager(),
      serverPacket52.version)) {
      // The order is player models, then the model capability, own models, the ClientPacket08
      // entries, and last the nearby players with a null second argument.
      ModelSyncManager.syncPlayerModels(sender);
      sender.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(modelCapability -> {
        // The dirty flag is cleared before syncTo sends the capability directly to the sender.
        modelCapability.setDirty(false);
        modelCapability.syncTo(sender);
      });
      sender.getCapability(NbtCapabilityProvider.CAPABILITY).ifPresent(ownModelsCapability -> {
        NetworkHandler2.sendToPlayer(new OwnModelsSyncPacket(ownModelsCapability.getEntries()), sender);
      });
      sender.getCapability(ModelDataProvider.capability).ifPresent(starModelsCapability -> {
        NetworkHandler2.sendToPlayer(new ClientPacket08(starModelsCapability.getEntries()),
          sender);
      });
      ModelSyncManager.syncNearbyPlayers(sender, null);
    }
    // This sits outside the if, so packets that skip the sync are still marked handled.
    context.setPacketHandled(true);
  }
}
