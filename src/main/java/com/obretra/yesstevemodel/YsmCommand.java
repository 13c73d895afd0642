/*
 * Registers a ysm literal command with Brigadier in one of two forms. registerSubCommands attaches
 * six sub-command trees built by other classes. registerAnyCommand attaches a single greedy
 * argument whose handler replies with usage text whatever is typed. Both forms use the same
 * literal name.
 */
package com.obretra.yesstevemodel;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class YsmCommand {
    private static final String COMMAND_NAME = "ysm";

    public static void registerSubCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> commandBuilder = Commands.m_82127_(COMMAND_NAME);
        commandBuilder.then(ModelSubCommand.buildCommand());
        commandBuilder.then(TextureSubCommand.buildCommand());
        commandBuilder.then(AnimationSubCommand.buildCommand());
        commandBuilder.then(PlayAnimationCommand.buildCommand());
        commandBuilder.then(ConfigSubCommand.buildCommand());
        commandBuilder.then(DebugCommand.buildCommand());
        dispatcher.register(commandBuilder);
    }

    public static void registerAnyCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> commandBuilder = Commands.m_82127_(COMMAND_NAME);
        // greedyString consumes all remaining input, so any text after ysm matches, and the
        // handler never reads it.
        commandBuilder.then(Commands.m_82129_("any", StringArgumentType.greedyString()).executes(context -> {
            // When the source's check is true, the prebuilt usage component is sent. Otherwise,
            // the plain usage string is wrapped in a literal component.
            if (context.getSource().m_230897_()) {
                context.getSource().m_243053_(YesSteveModel.getUsageComponent());
            } else {
                context.getSource().m_243053_(Component.m_237113_(YesSteveModel.getUsageText()));
            }
            // Brigadier takes the returned int as the command's result, and it is 1 in both
            // branches.
            return 1;
        }));
        dispatcher.register(commandBuilder);
    }
}
