package net.minecraft.commands.arguments;

public class EntityArgument {
    protected EntityArgument() {}
    public static net.minecraft.commands.arguments.EntityArgument m_91449_() { return null; }
    public static net.minecraft.world.entity.Entity m_91452_(com.mojang.brigadier.context.CommandContext<net.minecraft.commands.CommandSourceStack> a0, String a1) { return null; }
    public static net.minecraft.commands.arguments.EntityArgument m_91470_() { return null; }
    public static java.util.Collection<net.minecraft.server.level.ServerPlayer> m_91477_(com.mojang.brigadier.context.CommandContext<net.minecraft.commands.CommandSourceStack> a0, String a1) { return null; }
}
