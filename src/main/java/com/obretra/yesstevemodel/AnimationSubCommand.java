package com.obretra.yesstevemodel;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The "animation" branch of /ysm. Only its name is known: no caller, message or member of the other files
 * says what it did, so it holds no sub-command.
 */
public class AnimationSubCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_("animation");
    }
}
