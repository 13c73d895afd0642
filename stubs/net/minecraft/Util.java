// Stand-in for Minecraft's net.minecraft.Util (host stub, see README).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Util {
    private Util() { }
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; } // getMillis: a monotonic millisecond clock

    /** memoize: caches the function's result per argument */
    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) {
        Map<T, R> cache = new ConcurrentHashMap<>();
        return t -> cache.computeIfAbsent(t, function);
    }
}
