/*
 * Resolves an expression context to the samples of its entity when that entity is a RenderContext,
 * and to null for any other entity; INSTANCE is the single shared resolver.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对象读取器，用于解析表达式中的对象。
 * 当上下文的目标是 RenderContext 时返回其采样数据。
 */
public class ObjectReader implements Resolver {

    /**
     * 对象读取器实例
     */
    public static final ObjectReader INSTANCE = new ObjectReader();

    /**
     * 解析表达式中的对象
     *
     * @param context 表达式上下文
     * @return 解析后的对象
     */
    @Nullable
    @Override
    public Object resolve(@NotNull EvaluationContext<?> context) {
        if (context.getEntity() instanceof RenderContext target) {
            return target.getSamples();
        }
        return null;
    }
}
