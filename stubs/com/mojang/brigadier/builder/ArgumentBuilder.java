package com.mojang.brigadier.builder;

public class ArgumentBuilder<S, T extends com.mojang.brigadier.builder.ArgumentBuilder<S, T>> {
    protected ArgumentBuilder() {}
    public T executes(com.mojang.brigadier.Command<S> a0) { return null; }
    public T requires(java.util.function.Predicate<S> a0) { return null; }
    public T then(com.mojang.brigadier.builder.ArgumentBuilder<S,?> a0) { return null; }
}
