// Stand-in for Minecraft's renderers of arrows, fishing hooks, boats, minecarts and thrown items (host stub, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import org.joml.Matrix4f;

/**
 * Draws any entity that is not a player as a plain box of its type's size turned to its yaw
 * (projectiles also to their pitch; an arrow long and thin), a fishing hook also with its line to its
 * player's hand; then the name tag.
 */
public class PlainEntityRenderer extends EntityRenderer<Entity> {
    public PlainEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Entity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        if (entity instanceof Projectile) {
            pose.m_252781_(Axis.f_252529_.m_252977_(entity.m_5686_(partialTick)));
        }
        float w = entity.m_6095_().m_20678_() / 2.0f;
        if (entity instanceof AbstractArrow) {
            plainBox(pose, buffers, -0.05f, -0.05f, -0.25f, 0.05f, 0.05f, 0.25f, 0xFFB0B0B0);
        } else {
            plainBox(pose, buffers, -w, 0.0f, -w, w, entity.m_6095_().m_20679_(), w, 0xFF909090);
        }
        pose.m_85849_();
        if (entity instanceof FishingHook hook && hook.m_37168_() != null) {
            Player owner = hook.m_37168_();
            float dx = (float) (Mth.m_14139_(partialTick, owner.f_19854_, owner.m_20185_()) - Mth.m_14139_(partialTick, hook.f_19854_, hook.m_20185_()));
            float dy = (float) (Mth.m_14139_(partialTick, owner.f_19855_, owner.m_20186_()) + owner.m_20192_() * 0.8 - Mth.m_14139_(partialTick, hook.f_19855_, hook.m_20186_()));
            float dz = (float) (Mth.m_14139_(partialTick, owner.f_19856_, owner.m_20189_()) - Mth.m_14139_(partialTick, hook.f_19856_, hook.m_20189_()));
            // The line is one straight segment here, while Minecraft draws a sagging curve of many
            // segments from the player's hand.
            VertexConsumer line = buffers.m_6299_(RenderType.m_173247_());
            Matrix4f m = pose.m_85850_().m_252922_();
            line.m_252986_(m, 0.0f, 0.25f, 0.0f).m_6122_(0, 0, 0, 255).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
            line.m_252986_(m, dx, dy, dz).m_6122_(0, 0, 0, 255).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
        }
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return MissingTextureAtlasSprite.m_118071_();
    }
}
