// Stand-in for Minecraft's net.minecraft.commands.Commands (host stub, see README).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.network.chat.Component;

/**
 * The server's command tree (no vanilla commands: the mod's are added through RegisterCommandsEvent)
 * and the way a typed line is run, with errors reported to the source as the game does.
 */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {}

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /**
     * Runs a typed line (a leading '/' is dropped). A syntax error goes to the source as two
     * failure lines, the message and the line up to the error with "<--[HERE]". Returns the
     * command's result, 0 on failure.
     */
    public int performCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getRawMessage()));
            if (e.getContext() != null) {
                int at = Math.min(e.getCursor(), command.length());
                String context = e.getContext();
                String here = context.substring(0, context.length() - "<--[HERE]".length());
                source.sendFailure(Component.m_237113_(here + command.substring(at) + "<--[HERE]"));
            }
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
            return 0;
        }
    }

    /** Completions for the last word of a typed line (what Tab would offer). */
    public List<String> suggest(CommandSourceStack source, String line) {
        return dispatcher.suggestions(line.startsWith("/") ? line.substring(1) : line, source);
    }
}
