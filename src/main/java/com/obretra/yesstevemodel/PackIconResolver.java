package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;

/**
 * Ids derived from names: the int id of a model (the same on server and client, as both compute it
 * from the name) and the location a pack's icon texture is registered under.
 */
public final class PackIconResolver {

    private PackIconResolver() {
    }

    public static int hash(String name) {
        // String.hashCode is fixed by the Java specification, so server and client derive the same
        // id from the same name.
        return name.hashCode();
    }

    public static ResourceLocation resolve(String packName) {
        // Negative hashes print as eight hex digits. For example, the name "a" hashes to 97 and
        // gives pack_icon/61.
        return new ResourceLocation(YesSteveModel.MOD_ID, "pack_icon/" + Integer.toHexString(hash(packName)));
    }
}
