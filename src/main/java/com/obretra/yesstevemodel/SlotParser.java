package com.obretra.yesstevemodel;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.item.UseAnim;

/**
 * Reads the use-animation part of a hold rule ("bow" in "hold_mainhand:bow").
 */
public final class SlotParser {
    private SlotParser() {
    }

    public static Optional<UseAnim> parse(String name) {
        for (UseAnim anim : UseAnim.values()) {
            // Exact match on the lower-case enum name: "bow" matches, "BOW" does not. Locale.US
            // keeps the lowering the same in every locale.
            if (anim.name().toLowerCase(Locale.US).equals(name)) {
                return Optional.of(anim);
            }
        }
        return Optional.empty();
    }
}
