/*
 * Names two extra texture maps and derives each one's resource location by appending its suffix to
 * a base location.
 */
package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;

public enum PbrMapType {
    NORMAL("_n"),
    SPECULAR("_s");

    /**
     * A cached result of values(), which would otherwise allocate a new array on every call.
     */
    static final PbrMapType[] VALUES = values();
    private final String suffix;

    PbrMapType(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public ResourceLocation appendSuffix(ResourceLocation location) {
        // Builds a new location from the input's two parts and appends the suffix to the second
        // part. For example, skin becomes skin_n for NORMAL.
        return new ResourceLocation(location.m_135827_(), location.m_135815_() + this.suffix);
    }
}
