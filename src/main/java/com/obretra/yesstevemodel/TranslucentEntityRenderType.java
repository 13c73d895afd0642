/*
 * Builds a render type named "entity_translucent_ysm" that copies another RenderType's format,
 * mode, size and flags, passing false as the sixth constructor argument. create derives the source
 * from a texture via RenderType.m_110473_ and goes through the function Util.m_143827_ builds
 * around the texture constructor.
 */
package com.obretra.yesstevemodel;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class TranslucentEntityRenderType extends RenderType {
    private static final Function<ResourceLocation, TranslucentEntityRenderType> CACHE = Util.m_143827_(TranslucentEntityRenderType::new);
    private final boolean outlined;
    private final Optional<RenderType> sourceRenderType;

    private TranslucentEntityRenderType(ResourceLocation texture) {
        this(RenderType.m_110473_(texture));
    }

    private TranslucentEntityRenderType(RenderType source) {
        // Setup and clear are method references bound to source, so they run its m_110185_ and
        // m_110188_.
        super(
                "entity_translucent_ysm",
                source.m_110508_(),
                source.m_173186_(),
                source.m_110507_(),
                source.m_110405_(),
                false,
                ((RenderStateShard) (Object) source)::m_110185_,
                ((RenderStateShard) (Object) source)::m_110188_
        );
        // m_5492_ and m_7280_ answer with these values captured from source now, not read again
        // later.
        outlined = source.m_5492_();
        sourceRenderType = source.m_7280_();
    }

    @Override
    public boolean m_5492_() {
        return outlined;
    }

    @Override
    @NotNull
    public Optional<RenderType> m_7280_() {
        return sourceRenderType;
    }

    public static TranslucentEntityRenderType create(ResourceLocation texture) {
        return CACHE.apply(texture);
    }
}
