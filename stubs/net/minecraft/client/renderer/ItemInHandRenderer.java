// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer (host stub, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Draws held items. Item models are not drawn in the stand-in. */
public class ItemInHandRenderer {
    public ItemInHandRenderer() {
    }

    /** renderItem */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack pose, MultiBufferSource buffers, int light) {
    }
}
