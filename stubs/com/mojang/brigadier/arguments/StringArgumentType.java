package com.mojang.brigadier.arguments;

public class StringArgumentType {
    protected StringArgumentType() {}
    public static String getString(com.mojang.brigadier.context.CommandContext<?> a0, String a1) { return null; }
    public static com.mojang.brigadier.arguments.StringArgumentType greedyString() { return null; }
    public static com.mojang.brigadier.arguments.StringArgumentType string() { return null; }
}
