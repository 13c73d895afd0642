/*
 * Supplies a resource location that may be absent, wrapped in an Optional.
 */
package com.obretra.yesstevemodel;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface OptionalLocationSupplier {

    Optional<ResourceLocation> findLocation();
}
