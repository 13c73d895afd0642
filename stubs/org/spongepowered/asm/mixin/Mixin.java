// Stand-in for Mixin's org.spongepowered.asm.mixin.Mixin (host stub, see README).
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a mixin class and names its target classes (by class or by name); read by MixinWeaver. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
    /**
     * Lacks Mixin's priority and remap.
     */
    Class<?>[] value() default {};

    String[] targets() default {};
}
