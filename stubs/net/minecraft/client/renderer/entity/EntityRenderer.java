// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (host stub, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity. The base draws only the name tag, when one should show. */
public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    /** render: the name tag, if one should show. */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), pose, buffers, light);
        }
    }

    /** shouldShowName: a custom-named entity under the crosshair. */
    protected boolean m_6512_(T entity) {
        return entity.m_8077_() && entity == f_114476_.f_114359_;
    }

    /** renderNameTag (name tags are not drawn yet) */
    protected void m_7649_(T entity, Component name, PoseStack pose, MultiBufferSource buffers, int light) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
