// Stand-in for Mixin's org.spongepowered.asm.mixin.injection.Inject (host stub, see README).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A handler called from the target method (name, or name plus descriptor) at HEAD or before each
 * RETURN, with the method's arguments and a CallbackInfo.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
    /**
     * Lacks Mixin's locals, slice, require elements.
     */
    String[] method() default {};

    At[] at();

    boolean cancellable() default false;

    boolean remap() default true;
}
