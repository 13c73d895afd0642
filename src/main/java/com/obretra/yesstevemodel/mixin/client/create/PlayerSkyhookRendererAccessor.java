/*
 * Gives static access to the hangingPlayers set of Create's PlayerSkyhookRenderer.
 */
package com.obretra.yesstevemodel.mixin.client.create;

import com.simibubi.create.foundation.render.PlayerSkyhookRenderer;

import java.util.Set;
import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerSkyhookRenderer.class)
public interface PlayerSkyhookRendererAccessor {
    @Accessor(remap = false, value = "hangingPlayers")
    static Set<UUID> getHangingPlayers() {
        // Mixin swaps this body for the field read, so the throw marks an accessor that was never
        // applied.
        throw new AssertionError();
    }
}
