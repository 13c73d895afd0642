package com.obretra.yesstevemodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 记忆化缓存工具类，线程安全。
 * 
 * <p>提供泛型缓存功能，用于存储和重用计算结果，提高性能。</p>
 * 
 * @param <T> 键的类型
 * @param <U> 值的类型
 */
public class Memoizer<T, U> {
    /**
     * 缓存映射表。
     * 
     * <p>使用 {@link ConcurrentHashMap} 实现线程安全的缓存存储。</p>
     */
    private final Map<T, U> cache = new ConcurrentHashMap<>();

    /**
     * 私有构造函数，防止外部实例化。
     * 
     * <p>通过静态工厂方法创建实例。</p>
     */
    private Memoizer() {
    }

    /**
     * 创建带缓存功能的函数。
     * 
     * <p>将普通函数包装为具有缓存功能的函数，相同输入会返回缓存值。</p>
     * 
     * @param function 要缓存的函数
     * @param <T>      键的类型
     * @param <U>      值的类型
     * @return 具有缓存功能的函数
     */
    public static <T, U> Function<T, U> memoize(Function<T, U> function) {
        return (new Memoizer<T, U>()).cachedFunction(function);
    }

    /**
     * 创建缓存函数。
     * 
     * <p>创建使用缓存存储结果的函数包装器。</p>
     * 
     * @param function 要包装的函数
     * @return 缓存函数
     */
    private Function<T, U> cachedFunction(Function<T, U> function) {
        // computeIfAbsent runs the function at most once per key, and the result then stays cached
        // for the life of the wrapper. A null result is not stored, so a function that returns
        // null runs again on the next call with that key.
        return input -> cache.computeIfAbsent(input, function);
    }
}
