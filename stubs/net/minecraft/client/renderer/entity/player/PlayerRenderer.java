// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (host stub, see README).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Draws a player as a plain box body with a box head, turned to its body's yaw, between Forge's RenderPlayerEvents. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(null, slim), 0.5f);
    }

    /** render: RenderPlayerEvent.Pre (cancelling skips the player), the living entity's pass, the boxes when visible, Post. */
    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light))) {
            return;
        }
        super.m_7392_(player, yaw, partialTick, pose, buffers, light);
        if (m_5933_(player)) {
            pose.m_85836_();
            pose.m_252781_(Axis.f_252436_.m_252977_(-(player.f_20884_ + (player.f_20883_ - player.f_20884_) * partialTick)));
            plainBox(pose, buffers, -0.3f, 0.0f, -0.15f, 0.3f, 1.35f, 0.15f, 0xFF3C64B4);
            plainBox(pose, buffers, -0.25f, 1.35f, -0.25f, 0.25f, 1.8f, 0.25f, 0xFFD8A878);
            pose.m_85849_();
        }
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, pose, buffers, light));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108561_();
    }
}
