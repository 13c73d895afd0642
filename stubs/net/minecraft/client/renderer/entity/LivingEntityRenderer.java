// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (host stub, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws a living entity with a model: the pose is turned to the body's yaw (setupRotations), then
 * flipped into model space. Models have no geometry here, so nothing more is drawn; the name tag
 * follows as for any entity.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** model */
    protected M f_115290_;
    /** shadowRadius */
    protected float f_114477_;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** render: posts Forge's RenderLivingEvent.Pre (cancelling skips the entity) and Post around the drawing. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, pose, buffers, light))) {
            return;
        }
        pose.m_85836_();
        float bodyYaw = entity.f_20884_ + (entity.f_20883_ - entity.f_20884_) * partialTick;
        m_7523_(entity, pose, entity.f_19797_ + partialTick, bodyYaw, partialTick);
        pose.m_85841_(-1.0f, -1.0f, 1.0f);
        pose.m_252880_(0.0f, -1.501f, 0.0f);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, pose, buffers, light));
    }

    /** setupRotations: turns the pose to face along the body's yaw. */
    protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float bodyYaw, float partialTick) {
        // This stub only turns by the yaw, while Minecraft also tips a dying entity over and lays
        // a sleeping one flat.
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
    }

    /** isBodyVisible */
    protected boolean m_5933_(T entity) {
        return !entity.m_20145_();
    }
}
