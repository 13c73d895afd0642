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
        // Minecraft also shows the tag whenever the entity's own shouldShowName is true, but here
        // only the crosshair case counts.
        return entity.m_8077_() && entity == f_114476_.f_114359_;
    }

    /** renderNameTag (name tags are not drawn yet) */
    protected void m_7649_(T entity, Component name, PoseStack pose, MultiBufferSource buffers, int light) {
    }

    /**
     * A plain box x0..x1, y0..y1, z0..z1 in the pose, on debugQuads, each face shaded by its facing
     * (stand-in: what the plain renderers draw).
     */
    public static void plainBox(PoseStack pose, MultiBufferSource buffers, float x0, float y0, float z0, float x1, float y1,
                                float z1, int argb) {
        com.mojang.blaze3d.vertex.VertexConsumer out = buffers.m_6299_(net.minecraft.client.renderer.RenderType.debugQuads());
        org.joml.Matrix4f m = pose.m_85850_().m_252922_();
        int[][] faces = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};
        float[] shades = {0.5f, 1.0f, 0.8f, 0.8f, 0.6f, 0.6f};
        for (int f = 0; f < 6; f++) {
            float s = shades[f];
            for (int k : faces[f]) {
                out.m_252986_(m, (k & 1) == 0 ? x0 : x1, (k & 2) == 0 ? y0 : y1, (k & 4) == 0 ? z0 : z1)
                        .m_6122_((int) ((argb >> 16 & 0xFF) * s), (int) ((argb >> 8 & 0xFF) * s), (int) ((argb & 0xFF) * s), argb >>> 24)
                        .m_5752_();
            }
        }
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
