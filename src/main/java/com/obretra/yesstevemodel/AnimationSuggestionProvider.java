package com.obretra.yesstevemodel;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.commands.CommandSourceStack;

/**
 * Completes the animation argument of /ysm play: "stop" and the extra animations of every model
 * in the server's catalogue, ungrouped and from each group.
 */
public class AnimationSuggestionProvider {
    public static final SuggestionProvider<CommandSourceStack> SUGGESTIONS = (context, builder) -> {
        // The TreeSet drops names repeated across models and groups, and sorts the suggestions.
        Set<String> names = new TreeSet<>();
        names.add("stop");
        for (ModelDefinition modelInfo : ModelSyncManager.getModelInfos().values()) {
            SoundCategory properties = modelInfo.getRecord().getCategory();
            names.addAll(properties.getExtraAnimations().keySet());
            properties.getExtraAnimationGroups().values().forEach(group -> names.addAll(group.keySet()));
        }
        // The typed text comes lower-cased, so names are lowered too for a case-insensitive prefix
        // match; the name is suggested in its own casing.
        String typed = builder.getRemainingLowerCase();
        names.stream().filter(name -> name.toLowerCase(Locale.ROOT).startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    };
}
