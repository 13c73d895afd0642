package net.minecraft;

public class Util {
    protected Util() {}
    public static long m_137550_() { return 0L; }
    public static <R, T> java.util.function.Function<T,R> m_143827_(java.util.function.Function<T,R> a0) { return null; }
}
