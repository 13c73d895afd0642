// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (host stub, see README).
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Who runs a command: an entity (usually a player) or the server console, with a permission level.
 * Everything sent to it is kept in {@link #messages()} and passed to its sink (the entity's chat,
 * or standard output for the console).
 */
public class CommandSourceStack {
    private final Consumer<Component> sink;
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;
    private final List<String> messages = new ArrayList<>();

    public CommandSourceStack(Consumer<Component> sink, Entity entity, MinecraftServer server, int permissionLevel, String name) {
        this.sink = sink;
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    /** The source of an entity: messages go to its chat (Entity.sendSystemMessage). */
    public static CommandSourceStack forEntity(Entity entity, MinecraftServer server, int permissionLevel) {
        return new CommandSourceStack(entity::m_213846_, entity, server, permissionLevel, entity.m_6302_());
    }

    /** The server console: permission 4, messages printed to standard output. */
    public static CommandSourceStack console(MinecraftServer server) {
        return new CommandSourceStack(c -> System.out.println("[Server] " + textOf(c)), null, server, 4, "Server");
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getEntity */
    public Entity m_81373_() { return entity; }

    /** isPlayer */
    public boolean m_230897_() { return entity instanceof ServerPlayer; }

    /** sendSystemMessage */
    public void m_243053_(Component message) { deliver(message, ""); }

    /** sendSuccess (the stand-in does not relay to operators when broadcasting) */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { deliver(message.get(), ""); }

    /** sendFailure (stand-in machinery name; kept with a "FAIL " mark in {@link #messages()}). */
    public void sendFailure(Component message) { deliver(message, "FAIL "); }

    /** sendFailure, as the mod calls it. */
    public void m_81352_(Component message) { sendFailure(message); }

    public MinecraftServer getServer() { return server; }

    /** Every text sent to this source so far, in order (failures start with "FAIL "). */
    public List<String> messages() { return Collections.unmodifiableList(messages); }

    @Override
    public String toString() { return "CommandSourceStack{" + name + "}"; }

    private void deliver(Component message, String mark) {
        messages.add(mark + textOf(message));
        // Failures are sent as given; Minecraft colors them red before sending.
        if (message != null) sink.accept(message);
    }

    static String textOf(Component c) {
        return c == null ? "null" : c.m_130668_(Integer.MAX_VALUE);
    }
}
