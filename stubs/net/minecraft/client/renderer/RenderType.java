// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (host stub, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/**
 * How a batch of vertices is drawn: a name, a vertex format and mode, and flags. The factories
 * used by the mod give render types that also remember their texture and bind it in their setup.
 */
public abstract class RenderType extends RenderStateShard {
    private static final VertexFormat NEW_ENTITY = new VertexFormat("NEW_ENTITY");
    private static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat("POSITION_COLOR_NORMAL");
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = new HashMap<>();
    private static final RenderType LINE_STRIP =
            new Textured("line_strip", POSITION_COLOR_NORMAL, VertexFormat.Mode.LINE_STRIP, 256, false, false, null);
    private static final RenderType DEBUG_QUADS =
            new Textured("debug_quads", new VertexFormat("POSITION_COLOR"), VertexFormat.Mode.QUADS, 256, false, false, null);

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    /** entityTranslucent: one render type per texture. */
    public static RenderType m_110473_(ResourceLocation texture) {
        return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new Textured("entity_translucent", NEW_ENTITY,
                VertexFormat.Mode.QUADS, 256, true, true, t));
    }

    /** lineStrip */
    public static RenderType m_173247_() {
        return LINE_STRIP;
    }

    /** debugQuads: plain coloured quads (the stand-in renderers' boxes). */
    public static RenderType debugQuads() {
        return DEBUG_QUADS;
    }

    /** format */
    public VertexFormat m_110508_() {
        return format;
    }

    /** mode */
    public VertexFormat.Mode m_173186_() {
        return mode;
    }

    /** bufferSize */
    public int m_110507_() {
        return bufferSize;
    }

    /** affectsCrumbling */
    public boolean m_110405_() {
        return affectsCrumbling;
    }

    /** isOutline */
    public boolean m_5492_() {
        return false;
    }

    /** outline: the render type drawing this one's outline, if any. */
    public Optional<RenderType> m_7280_() {
        // Always empty in this stub, while in Minecraft entityTranslucent render types do have an
        // outline type.
        return Optional.empty();
    }

    /** The texture drawn with, if known (stand-in accessor). */
    public Optional<ResourceLocation> texture() {
        return Optional.empty();
    }

    @Override
    public String toString() {
        return texture().map(t -> f_110133_ + "[" + t + "]").orElse(f_110133_);
    }

    /** The render types the factories make. */
    private static final class Textured extends RenderType {
        private final ResourceLocation texture;

        Textured(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                 boolean sortOnUpload, ResourceLocation texture) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> bind(texture), () -> bind(null));
            this.texture = texture;
        }

        /** Binds the texture as the current client's texture manager has it (0: none). */
        private static void bind(ResourceLocation texture) {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
            com.mojang.blaze3d.platform.GlStateManager._bindTexture(texture == null || mc == null ? 0 : mc.m_91097_().m_118506_(texture).m_117963_());
        }

        @Override
        public Optional<ResourceLocation> texture() {
            return Optional.ofNullable(texture);
        }
    }
}
