/*
 * Renders maids that use this mod's player-style models for Touhou Little Maid. onInitRenderer
 * builds one instance per InitYsmMaidRendererEvent and hands the event its geoRender and
 * getGeoEntity. Each draw looks up the maid's MAID_MODEL_CAPABILITY, asks it to reset, and passes
 * it to the inherited renderEntity. The overrides of m_7523_ and renderLayers forward to
 * maid-specific versions that add pose offsets and draw the registered GeoLayerRenderers. The
 * capability is at once the render data, the IGeoEntity and the texture source, so a maid without
 * it is not drawn and gets the missing-texture location.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.InitYsmMaidRendererEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.GeoLayerRenderer;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class MaidEntityRenderer extends AbstractPlayerRenderer implements IGeoEntityRenderer<EntityMaid> {
    /**
     * Filled by addGeoLayerRenderer and drawn in insertion order by renderMaidLayers; the list
     * keeps duplicates, so a layer added twice is drawn twice.
     */
    protected final List<GeoLayerRenderer<EntityMaid, MaidEntityRenderer>> layerRenderers = new ObjectArrayList();

    public MaidEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** Touhou Little Maid asks for the renderer of maids wearing this mod's models (client). */
    public static void onInitRenderer(InitYsmMaidRendererEvent event) {
        // A fresh renderer for each event; the same instance backs both the render callback and
        // the geo-entity getter set below.
        MaidEntityRenderer renderer = new MaidEntityRenderer(event.getContext());
        event.setGeoEntityRenderer2(renderer);
        event.setYsmGeoEntityGet(renderer::getGeoEntity);
    }

    /** The maid's capability; null for a maid without one (a server-side maid). */
    public MaidModelCapability getRenderData(EntityMaid entityMaid) {
        return entityMaid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).orElse(null);
    }

    public IGeoEntity getGeoEntityFor(EntityMaid entityMaid) {
        // The capability itself serves as the IGeoEntity, so this returns null wherever
        // getRenderData does.
        return getRenderData(entityMaid);
    }

    public void addGeoLayerRenderer(GeoLayerRenderer<?, ?> geoLayerRenderer) {
        // The unchecked raw cast accepts a layer of any type parameters; its render is later
        // called with an EntityMaid and this renderer's arguments without further checks.
        this.layerRenderers.add((GeoLayerRenderer) geoLayerRenderer);
    }

    public void renderMaidEntity(EntityMaid entityMaid, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        // Maids lacking the capability are skipped entirely.
        entityMaid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).ifPresent(capability -> {
            // A reset is requested before each renderEntity call, so every draw of this capability
            // follows a reset request.
            capability.requestReset();
            renderEntity(capability, entityYaw, partialTick, poseStack, multiBufferSource, packedLight);
        });
    }

    @NotNull
    public ResourceLocation getTextureLocation(EntityMaid entityMaid) {
        // Optional.map yields empty when getTextureLocation returns null, so both a missing
        // capability and a null texture fall back to the missing-texture location and the result
        // is not null.
        return entityMaid.getCapability(ModelCapabilities.MAID_MODEL_CAPABILITY).map((layer) -> {
            return layer.getTextureLocation();
        }).orElse(MissingTextureAtlasSprite.m_118071_());
    }

    protected void renderMaidLayers(MaidModelCapability maidModelCapability, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, AnimationParams<?> animationParams, PoseFrame poseFrame) {
        Iterator<GeoLayerRenderer<EntityMaid, MaidEntityRenderer>> it = this.layerRenderers.iterator();
        while (it.hasNext()) {
            // All layers get the same frame data: the maid taken from the capability, limb swing
            // values from animationParams, and ticks, head yaw and pitch from poseFrame.
            it.next().render(poseStack, multiBufferSource, packedLight, maidModelCapability.getMaid(), animationParams.getLimbSwing(), animationParams.getLimbSwingAmount(), partialTick, poseFrame.ticks, poseFrame.headYaw, poseFrame.pitch);
        }
    }

    @Override
    protected void m_7523_(LivingEntity livingEntity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick) {
        // Precondition: only maids reach this renderer; geoRender, m_5478_ and getGeoEntity cast
        // to EntityMaid the same way.
        applyMaidTransforms((EntityMaid) livingEntity, poseStack, ageInTicks, bodyYaw, partialTick);
    }

    protected void applyMaidTransforms(EntityMaid entityMaid, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick) {
        // The inherited transform runs first and the offsets below are added on top; the checks
        // are independent, so a sitting maid whose m_20202_ is a Player gets both (0, -0.5, 0) and
        // (-0.05, 0.19, 0.24).
        super.m_7523_(entityMaid, poseStack, ageInTicks, bodyYaw, partialTick);
        if (entityMaid.isMaidInSittingPose()) {
            poseStack.m_85837_(0.0d, -0.5d, 0.0d);
        }
        if (entityMaid.m_20202_() instanceof Player) {
            poseStack.m_85837_(-0.05d, 0.19d, 0.24d);
        }
        if (entityMaid.m_20202_() instanceof EntityBroom) {
            poseStack.m_85837_(0.0d, -0.5d, 0.0d);
        }
    }

    @Override
    protected void renderLayers(LivingTextureLayer livingTextureLayer, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, AnimationParams animationParams, PoseFrame poseFrame) {
        // Casts the layer argument back to the MaidModelCapability type that renderMaidEntity
        // passes to renderEntity.
        renderMaidLayers((MaidModelCapability) livingTextureLayer, partialTick, poseStack, multiBufferSource, packedLight, animationParams, poseFrame);
    }

    @NotNull
    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((EntityMaid) entity);
    }

    /**
     * Entity-typed entry point given to the event; any entity that is not an EntityMaid fails the
     * cast.
     */
    public void geoRender(Entity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        renderMaidEntity((EntityMaid) entity, entityYaw, partialTick, poseStack, multiBufferSource, packedLight);
    }

    public IGeoEntity getGeoEntity(Entity entity) {
        return getGeoEntityFor((EntityMaid) entity);
    }
}
