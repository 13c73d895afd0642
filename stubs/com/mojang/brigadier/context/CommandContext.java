package com.mojang.brigadier.context;

public class CommandContext<S> {
    protected CommandContext() {}
    public S getSource() { return null; }
}
