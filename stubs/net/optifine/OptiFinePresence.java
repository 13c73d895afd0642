// Stand-in start helper (no OptiFine class): makes OptiFine present when the start loads it (see README).
package net.optifine;

import java.lang.invoke.MethodHandles;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

/**
 * Mods find OptiFine by its class net.optifine.Config, which the stand-in lacks until the start asks for OptiFine
 * (--mods optifine): then an empty class of that name is defined in this package, for the rest of the JVM.
 */
public final class OptiFinePresence {
    private OptiFinePresence() { }

    public static void install() {
        try {
            Class.forName("net.optifine.Config");
        } catch (ClassNotFoundException absent) {
            ClassWriter config = new ClassWriter(0);
            config.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "net/optifine/Config", null, "java/lang/Object", null);
            config.visitEnd();
            try {
                MethodHandles.lookup().defineClass(config.toByteArray());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
