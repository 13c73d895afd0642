// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.client.renderer.entity;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.InitYsmMaidRendererEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PlainEntityRenderer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Draws maids. Made, it asks this mod for its maid renderer (InitYsmMaidRendererEvent, once); a maid wearing
 * this mod's model is handed to that renderer, after its render data is given the maid's model and texture (when
 * they changed);
 * any other maid is drawn plain.
 */
public class EntityMaidRenderer extends EntityRenderer<EntityMaid> {
    private final InitYsmMaidRendererEvent ysm;
    private final PlainEntityRenderer plain;
    /** The model and texture last handed over, per maid: they are handed over again only when they change. */
    private final java.util.Map<EntityMaid, String> handed = new java.util.WeakHashMap<>();

    public EntityMaidRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.ysm = new InitYsmMaidRendererEvent(context);
        FMLJavaModLoadingContext.get().getModEventBus().post(ysm);
        this.plain = new PlainEntityRenderer(context);
    }

    @Override
    public void m_7392_(EntityMaid maid, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        IGeoEntity geo = maid.isYsmModel() && ysm.getYsmGeoEntityGet() != null ? ysm.getYsmGeoEntityGet().apply(maid) : null;
        if (geo != null && ysm.getGeoEntityRenderer() != null) {
            String model = maid.getYsmModelId() + " " + maid.getYsmModelTexture();
            if (!model.equals(handed.put(maid, model))) {
                geo.setYsmModel(maid.getYsmModelId(), maid.getYsmModelTexture());
            }
            ysm.getGeoEntityRenderer().geoRender(maid, yaw, partialTick, pose, buffers, light);
        } else {
            plain.m_7392_((Entity) maid, yaw, partialTick, pose, buffers, light);
        }
    }

    @Override
    public ResourceLocation m_5478_(EntityMaid maid) {
        return MissingTextureAtlasSprite.m_118071_();
    }
}
