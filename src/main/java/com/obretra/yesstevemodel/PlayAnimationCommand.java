/*
 * Builds a server command of the form play, then targets, then an animation name, limited to
 * sources that pass CommandHelper.sourceHasPermission at level 2. When it runs, it resolves the
 * targets as server players and looks up each player's model capability. The literal name stop
 * stops the current animation; any other name is passed to play. Players without the capability
 * are skipped.
 */
package com.obretra.yesstevemodel;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class PlayAnimationCommand {
    private static final String PLAY = "play";
    private static final String TARGETS_ARG = "targets";
    private static final String ANIMATION_ARG = "animation";
    /**
     * Because this name is checked before play, an animation actually named stop cannot be played
     * through this command.
     */
    private static final String STOP = "stop";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        LiteralArgumentBuilder<CommandSourceStack> builder =
                Commands.m_82127_(PLAY).requires(stack ->
                        CommandHelper.sourceHasPermission(stack, 2));
        builder.then(Commands.m_82129_(TARGETS_ARG, EntityArgument.m_91470_())
                .then(Commands.m_82129_(ANIMATION_ARG, StringArgumentType.string())
                        .suggests(AnimationSuggestionProvider.SUGGESTIONS)
                        .executes(PlayAnimationCommand::executeAnimation)));
        return builder;
    }

    private static int executeAnimation(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Resolving the selector throws CommandSyntaxException if it fails, before any player is
        // touched.
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, TARGETS_ARG);
        String animation = StringArgumentType.getString(context, ANIMATION_ARG);
        targets.forEach(player -> {
            player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY)
                    .ifPresent(capability -> {
                        if (STOP.equals(animation)) {
                            capability.stop(player);
                        } else {
                            capability.play(player, animation);
                        }
                    });
        });
        // The command reports 1 no matter how many players were affected.
        return 1;
    }
}
