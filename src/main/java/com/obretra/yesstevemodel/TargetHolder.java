package com.obretra.yesstevemodel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a Resolver so it can take part in identifier visiting; equality and hashing delegate to
 * the wrapped target.
 */
public class TargetHolder implements Expression {

    /**
     * 目标解析器，不能为 null
     */
    private final Resolver target;

    /**
     * 构造目标持有者
     *
     * @param target 目标解析器，不能为 null
     * @throws NullPointerException 若 target 为 null
     */
    public TargetHolder(Resolver target) {
        Objects.requireNonNull(target, "target");
        this.target = target;
    }

    /**
     * 获取原始目标引用
     *
     * @return 目标解析器对象
     */
    public Resolver getTarget() {
        return target;
    }

    /**
     * 访问者模式支持
     *
     * @param visitor 访问者对象
     * @param <R>     返回值类型
     * @return 访问结果
     */
    @Override
    public <R> R visit(@NotNull IdentifierVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return target.toString();
    }

    /**
     * 判断两个 TargetHolder 是否相等
     *
     * @param object 待比较的对象
     * @return 如果两个对象相等则返回 true，否则返回 false
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison keeps subclasses unequal to this class, so equals stays
        // symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TargetHolder that = (TargetHolder) object;
        return target.equals(that.target);
    }

    /**
     * 计算哈希值
     *
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        // Matches equals, which compares only the target.
        return target.hashCode();
    }
}
