// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** A living entity's items in hand and armour, every slot; the client copies the stacks, as decoding would. */
public record ClientboundSetEquipmentPacket(int id, Map<EquipmentSlot, ItemStack> slots) implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleSetEquipment(this);
    }
}
