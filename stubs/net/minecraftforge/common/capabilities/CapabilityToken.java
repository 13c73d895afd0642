// Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityToken (host stub, see README).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass, `new CapabilityToken<Foo>(){}`, so that Foo can be read back. */
public abstract class CapabilityToken<T> {
    protected CapabilityToken() {}

    /** The internal name of T, e.g. "com/example/Foo". */
    String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType pt)) {
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        }
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType p) {
            arg = p.getRawType();
        }
        return ((Class<?>) arg).getName().replace('.', '/');
    }
}
