package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    org.spongepowered.asm.mixin.injection.At[] at();
    String[] method() default {};
}
