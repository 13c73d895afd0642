package com.obretra.yesstevemodel;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The "animation" branch of /ysm; it holds no sub-command.
 */
public class AnimationSubCommand {
    /**
     * No executor or child is attached, so the bare literal cannot run on its own.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_("animation");
    }
}
