package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> {
    protected RequiredArgumentBuilder() {}
}
