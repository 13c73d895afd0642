// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (host stub, see README).
package net.minecraft.client.renderer.entity;

/** Draws items. Nothing is drawn in the stand-in. */
public class ItemRenderer {
    public ItemRenderer() {
    }

    /** renderStatic: an item without a holder, in the given display context. */
    public void m_269128_(net.minecraft.world.item.ItemStack stack, net.minecraft.world.item.ItemDisplayContext context, int light, int overlay,
                          com.mojang.blaze3d.vertex.PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers,
                          net.minecraft.world.level.Level level, int seed) {
    }
}
