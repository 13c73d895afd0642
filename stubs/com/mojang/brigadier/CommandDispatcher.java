package com.mojang.brigadier;

public class CommandDispatcher<S> {
    protected CommandDispatcher() {}
    public com.mojang.brigadier.tree.LiteralCommandNode<S> register(com.mojang.brigadier.builder.LiteralArgumentBuilder<S> a0) { return null; }
}
