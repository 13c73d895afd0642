/*
 * Renders a living entity from a texture holder T, bracketed by Forge's Pre and Post render
 * events. renderEntityTextured computes an animation frame and pushes the pose stack. It applies
 * the sleeping offset, the m_7523_ transform and the prepareRender hook, then draws the model
 * layout, the optional typed overlay pass and the registered layers before popping. Phase, pose
 * matrices and buffer source are mutable instance fields exposed through the CustomModelRenderer
 * getters and setters, so they hold whatever the most recent call left there.
 */
package com.obretra.yesstevemodel;

import com.obretra.yesstevemodel.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class AbstractPlayerRenderer<TEntity extends LivingEntity, T extends LivingTextureLayer<TEntity>> extends LivingEntityRenderer<TEntity, PlayerModel<TEntity>> implements CustomModelRenderer<T> {
    /**
     * Extra renderers drawn in insertion order by renderLayers and filled only through addLayer.
     */
    protected final List<ItemRendererBase<T>> layers;
    /**
     * Copy of the pose-stack top taken before the push, so it holds the transform without the
     * sleeping offset, the m_7523_ rotation or the 0.01 lift.
     */
    protected Matrix4f lastPoseMatrix;
    /**
     * A fresh copy made in render on each call, so later changes to the pose stack do not alter
     * it.
     */
    protected Matrix4f worldMatrix;
    /**
     * Null until setBufferSource is called; getBufferSource returns whatever was last set.
     */
    protected MultiBufferSource bufferSource;
    /**
     * Starts at INITIAL and is put back to INITIAL at the start of every animated draw.
     */
    private NamedOption phase;

    public AbstractPlayerRenderer(EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius handed to LivingEntityRenderer.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171166_), true), 0.5f);
        this.layers = new ObjectArrayList();
        this.lastPoseMatrix = new Matrix4f();
        this.worldMatrix = new Matrix4f();
        this.bufferSource = null;
        this.phase = RenderPhase.INITIAL;
    }

    /**
     * Packs an overlay value from attackTime and a flag that is true while f_20916_ or f_20919_ is
     * above zero; renderEntityTextured passes getHeadOffset as attackTime, which is 0 unless a
     * subclass overrides it.
     */
    public static int getOverlayCoords(LivingEntity livingEntity, float attackTime) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(attackTime), OverlayTexture.m_118096_(livingEntity.f_20916_ > 0 || livingEntity.f_20919_ > 0));
    }

    @Override
    @NotNull
    public NamedOption getPhase() {
        return this.phase;
    }

    @Override
    public void setPhase(NamedOption phase) {
        this.phase = phase;
    }

    @Override
    public void render(T t, PoseStack poseStack, float partialTick, MultiBufferSource bufferSource, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Captured before delegating, so worldMatrix holds the transform as it was on entry to
        // this call.
        this.worldMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
        CustomModelRenderer.super.render(t, poseStack, partialTick, bufferSource, consumer, light, overlay, r, g, b, a);
    }

    public void renderEntity(T t, float bodyYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSourceIn, int packedLight) {
        // A null texture makes renderEntityTextured use the holder's own texture location and
        // index.
        renderEntityTextured(t, null, bodyYaw, partialTicks, poseStack, bufferSourceIn, packedLight);
    }

    public void renderEntityTextured(T t, @Nullable ResourceLocation texture, float bodyYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSourceIn, int packedLight) {
        // A cancelled Pre event returns here, so neither renderCallback nor the Post event runs.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(t.getEntity(), this, partialTicks, poseStack, bufferSourceIn, packedLight))) {
            return;
        }
        AnimationParams animationParams = t.computeFrame(partialTicks);
        LivingEntity entity = t.getEntity();
        Minecraft minecraft = Minecraft.m_91087_();
        // With no frame, or with f_91074_ null, nothing is drawn, but renderCallback and the Post
        // event still run below.
        if (animationParams != null && minecraft.f_91074_ != null) {
            PoseFrame poseFrame = animationParams.getFrame();
            this.lastPoseMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
            // Every draw starts from INITIAL, whatever phase a previous draw left behind.
            setPhase(RenderPhase.INITIAL);
            // Pushed so the sleep offset, the m_7523_ transform, prepareRender changes and the
            // lift are all undone by the matching pop.
            poseStack.m_85836_();
            if (entity.m_20089_() == Pose.SLEEPING) {
                Direction bedOrientation = entity.m_21259_();
                if (bedOrientation != null) {
                    // Shifts against the bed direction: if m_20236_ gives 1.62 and the direction
                    // has m_122429_ 1 and m_122431_ 0, the stack moves by (-1.52, 0, 0).
                    float eyeOffsetY = entity.m_20236_(Pose.STANDING) - 0.1f;
                    poseStack.m_252880_((-bedOrientation.m_122429_()) * eyeOffsetY, 0.0f, (-bedOrientation.m_122431_()) * eyeOffsetY);
                }
            }
            // Uses the frame's ticks and body yaw, not the bodyYaw argument, which only reaches
            // renderCallback.
            m_7523_((TEntity) entity, poseStack, poseFrame.ticks, poseFrame.bodyYaw, partialTicks);
            prepareRender((TEntity) entity, poseStack, partialTicks);
            poseStack.m_252880_(0.0f, 0.01f, 0.0f);
            // visible needs m_5933_ to be true and m_20177_ to be false for f_91074_; it and the
            // glowing flag pick the overlay RenderType, which may be null.
            boolean visible = m_5933_((TEntity) entity) && !entity.m_20177_(minecraft.f_91074_);
            boolean shouldEntityAppearGlowing = minecraft.m_91314_(entity);
            RenderType renderTypeOverlay = getRenderType(texture == null ? t.getTextureLocation() : texture, visible, shouldEntityAppearGlowing);
            ModelLayout layout = t.getRenderData();
            boolean looping = t.isLooping();
            TintColor tint = resolveTint(t, partialTicks, poseStack, bufferSourceIn, null, packedLight);
            // A supplied texture forces texture index 0 instead of the holder's own
            // index.
            int textureIndex = texture == null ? t.getTextureIndex() : 0;
            // Tint channels are scaled from 0–255 to 0–1, so a red of 128 becomes about 0.502;
            // this first pass takes no texture index.
            renderModelLayout(layout, t, partialTicks, poseStack, bufferSourceIn, null, packedLight, getOverlayCoords(entity, getHeadOffset((TEntity) entity, partialTicks)), tint.getRed() / 255.0f, tint.getGreen() / 255.0f, tint.getBlue() / 255.0f, tint.getAlpha() / 255.0f);
            // layers are drawn either before or after the overlay pass, depending on the flag
            if (looping && !entity.m_5833_()) {
                renderLayers(t, partialTicks, poseStack, bufferSourceIn, packedLight, animationParams, poseFrame);
            }
            // Skipped when getRenderType gave null; only this pass uses textureIndex.
            if (renderTypeOverlay != null) {
                renderModelLayoutTyped(layout, t, partialTicks, renderTypeOverlay, poseStack, bufferSourceIn, textureIndex, null, packedLight, getOverlayCoords(entity, getHeadOffset((TEntity) entity, partialTicks)), tint.getRed() / 255.0f, tint.getGreen() / 255.0f, tint.getBlue() / 255.0f, tint.getAlpha() / 255.0f);
            }
            // m_5833_ being true suppresses layers in both branches, so they are drawn at most
            // once per call.
            if (!looping && !entity.m_5833_()) {
                renderLayers(t, partialTicks, poseStack, bufferSourceIn, packedLight, animationParams, poseFrame);
            }
            poseStack.m_85849_();
        }
        ((EntityRenderCallback) this).renderCallback(entity, bodyYaw, partialTicks, poseStack, bufferSourceIn, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, partialTicks, poseStack, bufferSourceIn, packedLight));
    }

    /**
     * Each layer gets limb swing values from animationParams, and ticks, head yaw and pitch from
     * the same poseFrame used for the body.
     */
    protected void renderLayers(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AnimationParams<?> animationParams, PoseFrame poseFrame) {
        for (ItemRendererBase<T> itemRendererBase : this.layers) {
            itemRendererBase.render(poseStack, bufferSource, packedLight, animatable, animationParams.getLimbSwing(), animationParams.getLimbSwingAmount(), partialTick, poseFrame.ticks, poseFrame.headYaw, poseFrame.pitch);
        }
    }

    /**
     * Hook for subclasses; the value reaches getOverlayCoords as attackTime.
     */
    protected float getHeadOffset(TEntity tEntity, float partialTick) {
        return 0.0f;
    }

    /**
     * Hook run after m_7523_ and before the 0.01 lift, inside the pushed pose.
     */
    protected void prepareRender(TEntity tEntity, PoseStack poseStack, float partialTick) {
    }

    @Override
    protected void m_7523_(TEntity tEntity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick) {
        // f_20919_ and flag 4 are saved so the super call sees them zeroed and cleared, then
        // restored so the entity ends in the state it started in.
        int deathTime = tEntity.f_20919_;
        boolean autoSpinAttack = tEntity.m_21209_();
        if (deathTime > 0) {
            tEntity.f_20919_ = 0;
        }
        if (autoSpinAttack) {
            ((LivingEntityAccessor) tEntity).setLivingEntityFlag(4, false);
        }
        // When m_6147_ holds and the block at m_21227_ has the facing property, the yaw comes from
        // that block: the m_122416_ of m_122424_ times 90, so an index of 2 gives 180.
        if (tEntity.m_6147_()) {
            Optional<BlockPos> sleepingPos = tEntity.m_21227_();
            if (sleepingPos.isPresent()) {
                Optional facing = tEntity.m_9236_().m_8055_(sleepingPos.get()).m_61145_(HorizontalDirectionalBlock.f_54117_);
                if (facing.isPresent()) {
                    bodyYaw = ((Direction) facing.get()).m_122424_().m_122416_() * 90;
                }
            }
        }
        super.m_7523_(tEntity, poseStack, ageInTicks, bodyYaw, partialTick);
        if (deathTime > 0) {
            tEntity.f_20919_ = deathTime;
        }
        if (autoSpinAttack) {
            ((LivingEntityAccessor) tEntity).setLivingEntityFlag(4, true);
        }
    }

    @Override
    public boolean m_6512_(TEntity tEntity) {
        // The range is 32 when m_20163_ holds and 64 otherwise, compared as d*d: a squared
        // distance of 1600 passes against 4096 but fails against 1024.
        double d = tEntity.m_20163_() ? 32.0d : 64.0d;
        if (this.f_114476_.m_114471_(tEntity) >= d * d) {
            return false;
        }
        // Within range, true only for the dispatcher's f_114359_ entity, and only when m_8077_ and
        // Minecraft.m_91404_ both hold.
        return tEntity == this.f_114476_.f_114359_ && tEntity.m_8077_() && Minecraft.m_91404_();
    }

    public final boolean addLayer(ItemRendererBase<T> itemRendererBase) {
        return this.layers.add(itemRendererBase);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void setBufferSource(MultiBufferSource multiBufferSource) {
        this.bufferSource = multiBufferSource;
    }
}
