package net.minecraft.commands;

public class Commands {
    protected Commands() {}
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> m_82127_(String a0) { return null; }
    public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<net.minecraft.commands.CommandSourceStack,T> m_82129_(String a0, com.mojang.brigadier.arguments.ArgumentType<T> a1) { return null; }
}
