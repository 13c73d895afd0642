package org.spongepowered.asm.mixin.gen;

public @interface Accessor {
    boolean remap() default true;
    String value() default "";
}
