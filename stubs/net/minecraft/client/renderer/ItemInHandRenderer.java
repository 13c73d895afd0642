// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer (host stub, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Vector3f;

/**
 * Draws held items and, in first person, the hands. An item is printed (item, display context,
 * hand, place in the pose) and drawn as a placeholder cube; an empty main hand is the player's arm,
 * drawn as a plain box unless RenderArmEvent is cancelled.
 */
public class ItemInHandRenderer {
    public ItemInHandRenderer() {
    }

    /** renderItem */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack pose, MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) {
            return;
        }
        Vector3f at = pose.m_85850_().m_252922_().getTranslation(new Vector3f());
        System.out.printf("[item] %s %s %s hand at %.2f, %.2f, %.2f%n", stack, context, leftHand ? "left" : "right", at.x, at.y, at.z);
        EntityRenderer.plainBox(pose, buffers, -0.125f, -0.125f, -0.125f, 0.125f, 0.125f, 0.125f, 0xFF60C060);
    }

    /** Stand-in for renderHandsWithItems: each hand's item, or the main hand's arm when it is empty (first person). */
    public void renderHands(float partialTick, PoseStack pose, MultiBufferSource buffers, LocalPlayer player, int light) {
        for (InteractionHand hand : InteractionHand.values()) {
            HumanoidArm arm = (hand == InteractionHand.MAIN_HAND) == (player.m_5737_() == HumanoidArm.RIGHT) ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
            float side = arm == HumanoidArm.RIGHT ? 1.0f : -1.0f;
            ItemStack stack = player.m_21120_(hand);
            pose.m_85836_();
            if (!stack.m_41619_()) {
                // The item sits at its rest place; Minecraft adds equip and swing offsets.
                pose.m_252880_(side * 0.56f, -0.52f, -0.72f);
                m_269530_(player, stack, side > 0 ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                        side < 0, pose, buffers, light);
                if (stack.m_41720_() instanceof com.atsuishio.superbwarfare.item.gun.GunItem gun) {
                    gun.renderArm(player, arm, pose, buffers, light); // its item renderer draws the arm too
                }
            } else if (hand == InteractionHand.MAIN_HAND) {
                // vanilla's arm pose (no swing, fully equipped): the arm part hangs from the shoulder at the right of the view
                pose.m_252880_(side * 0.64f, -0.6f, -0.72f);
                pose.m_252781_(Axis.f_252436_.m_252977_(side * 45.0f));
                pose.m_252880_(side * -1.0f, 3.6f, 3.5f);
                pose.m_252781_(Axis.f_252403_.m_252977_(side * 120.0f));
                pose.m_252781_(Axis.f_252529_.m_252977_(200.0f));
                pose.m_252781_(Axis.f_252436_.m_252977_(side * -135.0f));
                pose.m_252880_(side * 5.6f, 0.0f, 0.0f);
                // An invisible player's arm is still drawn here; Minecraft skips it.
                if (!MinecraftForge.EVENT_BUS.post(new RenderArmEvent(pose, buffers, light, player, arm))) {
                    EntityRenderer.plainBox(pose, buffers, side * -0.5f, -0.0f, -0.125f, side * -0.25f, 0.75f, 0.125f, 0xFFD8A878);
                }
            }
            pose.m_85849_();
        }
    }
}
