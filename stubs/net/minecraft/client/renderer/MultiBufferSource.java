// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (host stub, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Hands out a vertex consumer per render type. */
@FunctionalInterface
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** immediate: a buffer source with no fixed buffers. */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, new LinkedHashMap<>());
    }

    /**
     * A recording buffer source: each render type gets its own recording BufferBuilder (the fixed
     * ones given, or a new one); endBatch draws what a type's builder holds into the active
     * Rasterizer, or, when none is active, moves it into the list of drawn batches, in draw order.
     */
    class BufferSource implements MultiBufferSource {
        /** One ended batch: the render type and its vertices. */
        public record Batch(RenderType type, List<BufferBuilder.Vertex> vertices) {}

        /** builder */
        protected final BufferBuilder f_109904_;
        /** fixedBuffers */
        protected final Map<RenderType, BufferBuilder> f_109905_;
        private final Map<RenderType, BufferBuilder> started = new LinkedHashMap<>();
        private final List<Batch> drawn = new ArrayList<>();

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.f_109904_ = builder;
            this.f_109905_ = fixedBuffers;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Each type without a fixed buffer gets its own new builder here, unlike Minecraft,
            // where such types share the given builder and switching type ends the open batch.
            return started.computeIfAbsent(type, t -> f_109905_.getOrDefault(t, new BufferBuilder(t.m_110507_())));
        }

        /** endBatch(type) */
        public void m_109912_(RenderType type) {
            BufferBuilder builder = started.remove(type);
            if (builder != null) {
                List<BufferBuilder.Vertex> vertices = builder.takeVertices();
                if (!vertices.isEmpty() && !com.mojang.blaze3d.systems.Rasterizer.drawIfActive(type, vertices)) {
                    drawn.add(new Batch(type, vertices));
                }
            }
        }

        /** endBatch: ends every started batch. */
        public void m_109911_() {
            for (RenderType type : List.copyOf(started.keySet())) {
                m_109912_(type);
            }
        }

        /** The batches ended so far, in order (stand-in accessor). */
        public List<Batch> drawn() {
            return Collections.unmodifiableList(drawn);
        }
    }
}
