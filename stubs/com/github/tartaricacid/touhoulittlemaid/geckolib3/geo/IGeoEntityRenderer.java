// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/** A renderer TLM hands its maids to: it draws them, gives their render data, and takes TLM's layers. */
public interface IGeoEntityRenderer<T> {
    void geoRender(Entity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight);

    IGeoEntity getGeoEntity(Entity entity);

    void addGeoLayerRenderer(GeoLayerRenderer<?, ?> layer);
}
