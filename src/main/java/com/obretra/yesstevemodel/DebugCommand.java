/*
 * Builds a Brigadier command tree with a debug node that takes one entity argument named target.
 * On execution it fetches the entity with the same m_19879_ value from the client Minecraft
 * instance's f_91073_ and passes it to DebugAnimationRecorder.record.
 */
package com.obretra.yesstevemodel;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class DebugCommand {
    private static final String COMMAND_NAME = "debug";
    private static final String ARG_TARGET = "target";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_(COMMAND_NAME)
                .then(Commands.m_82129_(ARG_TARGET, EntityArgument.m_91449_())
                        .executes(DebugCommand::execute));
    }

    /**
     * Brigadier receives 1 when record accepts the entity and 0 otherwise; a target that fails to
     * parse propagates as CommandSyntaxException.
     */
    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Minecraft mc = Minecraft.m_91087_();
        
        Entity entity = EntityArgument.m_91452_(context, ARG_TARGET);
        // record receives the object held by mc.f_91073_, not the parsed entity itself.
        Entity found = mc.f_91073_.m_6815_(entity.m_19879_());
        
        if (DebugAnimationRecorder.record(found)) {
            return 1;
        }
        return 0;
    }
}
