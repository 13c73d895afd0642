/*
 * Adds endAllBatches to MultiBufferSource.BufferSource, implementing BatchFlushable by calling
 * m_109912_ once for each RenderType key in the shadowed f_109905_ map.
 */
package com.obretra.yesstevemodel.mixin.client;

import com.obretra.yesstevemodel.BatchFlushable;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MultiBufferSource.BufferSource.class)
public class BufferSourceMixin implements BatchFlushable {
    @Shadow
    @Final
    protected Map<RenderType, BufferBuilder> f_109905_;

    @Override
    @Unique
    public void endAllBatches() {
        // Only render types that are keys of f_109905_ are visited, and an empty map makes this a
        // no-op.
        for (RenderType layer : this.f_109905_.keySet()) {
            ((MultiBufferSource.BufferSource) (Object) this).m_109912_(layer);
        }
    }
}
