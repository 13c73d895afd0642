// Stand-in for Mixin's org.spongepowered.asm.mixin.injection.At (host stub, see README).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where an @Inject goes: "HEAD" or "RETURN" (the only points the stand-in weaver supports). */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
