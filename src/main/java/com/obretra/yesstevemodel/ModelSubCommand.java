/*
 * Builds the operator-only /ysm model command tree and runs its five actions: reload, set, grant,
 * revoke and clear. Each handler reads its arguments from the context and walks the selected
 * players. Players missing the needed capability data are skipped. Each changed player has its
 * data pushed to the client and a success line sent to the source. Handlers return the number of
 * players changed, or 0 through fail when a check refuses the whole command. Suggestions come from
 * ModelSyncManager's current model lists, filtered by the typed prefix.
 */
package com.obretra.yesstevemodel;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /ysm model: reload the model packs, set players' model and texture, and grant, revoke or clear
 * the owned-only models a player may choose. Operators (level 2) or the local host player only.
 */
public class ModelSubCommand {
    /**
     * Node names and argument keys; the argument keys must match the names read back with
     * getString and the entity lookup in the handlers. MODEL and MODEL_ARG share a spelling but
     * name a literal node and an argument node.
     */
    private static final String MODEL = "model";
    private static final String RELOAD = "reload";
    private static final String SET = "set";
    private static final String GRANT = "grant";
    private static final String REVOKE = "revoke";
    private static final String CLEAR = "clear";
    private static final String TARGETS_ARG = "targets";
    private static final String MODEL_ARG = "model";
    private static final String TEXTURE_ARG = "texture";
    /**
     * Prefix of every translation key sent back, e.g. LANG + "reload.busy".
     */
    private static final String LANG = "message.yes_steve_model.model.";

    private static final SuggestionProvider<CommandSourceStack> MODELS = (context, builder) ->
            suggest(ModelSyncManager.getModelInfos().keySet(), builder);
    /**
     * Grant and revoke only suggest owned-only models, but changeOwnership still checks, since a
     * typed name need not be one of the suggestions.
     */
    private static final SuggestionProvider<CommandSourceStack> OWNED_ONLY_MODELS = (context, builder) ->
            suggest(ModelSyncManager.getOwnedOnlyModels(), builder);
    /**
     * Reads the model argument already typed before the texture, so the texture list follows the
     * chosen model; an unknown model gives an empty list rather than an error.
     */
    private static final SuggestionProvider<CommandSourceStack> TEXTURES = (context, builder) ->
            suggest(ModelSyncManager.findModelInfo(StringArgumentType.getString(context, MODEL_ARG))
                    .map(modelInfo -> modelInfo.getType().getTextures()).orElse(List.of()), builder);

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        // The permission check guards the whole tree. Each action runs only when all its arguments
        // are given: set needs targets, model and texture; grant and revoke need targets and
        // model; clear needs only targets.
        return Commands.m_82127_(MODEL).requires(stack -> CommandHelper.sourceHasPermission(stack, 2))
                .then(Commands.m_82127_(RELOAD).executes(ModelSubCommand::reload))
                .then(Commands.m_82127_(SET).then(Commands.m_82129_(TARGETS_ARG, EntityArgument.m_91470_())
                        .then(Commands.m_82129_(MODEL_ARG, StringArgumentType.string()).suggests(MODELS)
                                .then(Commands.m_82129_(TEXTURE_ARG, StringArgumentType.string()).suggests(TEXTURES)
                                        .executes(ModelSubCommand::setModel)))))
                .then(Commands.m_82127_(GRANT).then(Commands.m_82129_(TARGETS_ARG, EntityArgument.m_91470_())
                        .then(Commands.m_82129_(MODEL_ARG, StringArgumentType.string()).suggests(OWNED_ONLY_MODELS)
                                .executes(context -> changeOwnership(context, true)))))
                .then(Commands.m_82127_(REVOKE).then(Commands.m_82129_(TARGETS_ARG, EntityArgument.m_91470_())
                        .then(Commands.m_82129_(MODEL_ARG, StringArgumentType.string()).suggests(OWNED_ONLY_MODELS)
                                .executes(context -> changeOwnership(context, false)))))
                .then(Commands.m_82127_(CLEAR).then(Commands.m_82129_(TARGETS_ARG, EntityArgument.m_91470_())
                        .executes(ModelSubCommand::clearOwnership)));
    }

    /**
     * Starts a reload; the result of the load, then the report of the transfer to the players,
     * reach the source later, on the server thread.
     */
    private static int reload(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // syncAllPlayers gives false when it does not start, reported as busy below. The first
        // callback gets the load result; the second gets data from the transfer to players.
        boolean started = ModelSyncManager.syncAllPlayers(result -> {
            Component message = result.isSuccess()
                    ? Component.m_237110_(LANG + "reload.success", result.getModelInfos().size())
                    : Component.m_237110_(LANG + "reload.failure", result.getErrorMessage());
            CommandHelper.sendMessage(source, CommandHelper.withPrefix(message), true);
        }, data -> {
            // The transfer data may carry a general message, per-player messages, both or neither,
            // so each part is checked for null on its own.
            if (data.getMessage() != null) {
                CommandHelper.sendMessage(source, CommandHelper.withPrefix(data.getMessage()), false);
            }
            if (data.getUuidComponents() != null) {
                data.getUuidComponents().values().forEach(message -> CommandHelper.sendMessage(source, CommandHelper.withPrefix(message), false));
            }
        });
        if (!started) {
            return fail(source, Component.m_237115_(LANG + "reload.busy"));
        }
        // 1 means the reload was started, not that it succeeded; the outcome arrives through the
        // callbacks.
        return 1;
    }

    /**
     * The same checks as a player's own choice (known model, known texture, owned if owned-only);
     * the model is then shown to others even if the player's client lacks the mod.
     */
    private static int setModel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, TARGETS_ARG);
        String model = StringArgumentType.getString(context, MODEL_ARG);
        String texture = StringArgumentType.getString(context, TEXTURE_ARG);
        // Counts only players actually changed. With three targets, one of whom does not own an
        // owned-only model, the result is 2.
        int count = 0;
        for (ServerPlayer player : targets) {
            // A player lacking either capability is skipped silently and not counted.
            OwnModelsCapability ownModels = player.getCapability(NbtCapabilityProvider.CAPABILITY).orElse(null);
            ModelCapability capability = player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).orElse(null);
            if (capability == null || ownModels == null) {
                continue;
            }
            // null means the choice is allowed; otherwise the value is a translation key suffix
            // naming the reason.
            String refusal = ModelSelectMessage.refusal(ownModels, model, texture);
            // Ownership differs per player, so this refusal is reported for that player and the
            // loop goes on.
            if ("not_owned".equals(refusal)) {
                fail(source, Component.m_237110_(LANG + refusal, player.m_6302_(), model));
                continue;
            }
            // Returning here ends the loop with result 0; targets handled earlier in the loop keep
            // their new model.
            if (refusal != null) {
                // an unknown model or texture: the same for every target
                return fail(source, Component.m_237110_(LANG + refusal, model, texture));
            }
            // Model and enabled flag are both set before syncTo, so the one sync carries both
            // changes.
            capability.setModel(model, texture);
            capability.setEnabled(true);
            capability.syncTo(player);
            source.m_288197_(() -> CommandHelper.withPrefix(Component.m_237110_(LANG + "set.success", player.m_6302_(), model, texture)), true);
            count++;
        }
        return count;
    }

    /**
     * Grants or revokes one owned-only model; a revoke puts a player wearing it back to the default.
     */
    private static int changeOwnership(CommandContext<CommandSourceStack> context, boolean grant) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, TARGETS_ARG);
        String model = StringArgumentType.getString(context, MODEL_ARG);
        // Both checks run before any player is touched. An unknown name fails as not_found before
        // the owned-only check.
        if (!ModelSyncManager.getModelInfos().containsKey(model)) {
            return fail(source, Component.m_237110_(LANG + "not_found", model));
        }
        if (!ModelSyncManager.getOwnedOnlyModels().contains(model)) {
            return fail(source, Component.m_237110_(LANG + "not_owned_only", model));
        }
        int count = 0;
        for (ServerPlayer player : targets) {
            OwnModelsCapability ownModels = player.getCapability(NbtCapabilityProvider.CAPABILITY).orElse(null);
            if (ownModels == null) {
                continue;
            }
            if (grant) {
                ownModels.addEntry(model);
            } else {
                ownModels.removeEntry(model);
            }
            // Sends the player's whole current entry set, not just the changed name, so the client
            // copy is replaced as a whole.
            NetworkHandler2.sendToPlayer(new OwnModelsSyncPacket(ownModels.getEntries()), player);
            // Re-syncs the player's models after the ownership change.
            ModelSyncManager.syncPlayerModels(player);
            source.m_288197_(() -> CommandHelper.withPrefix(Component.m_237110_(LANG + (grant ? "grant.success" : "revoke.success"), player.m_6302_(), model)), true);
            count++;
        }
        return count;
    }

    /**
     * Empties every owned-only entry of each target, then syncs the same way as grant and revoke.
     */
    private static int clearOwnership(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        int count = 0;
        for (ServerPlayer player : EntityArgument.m_91477_(context, TARGETS_ARG)) {
            OwnModelsCapability ownModels = player.getCapability(NbtCapabilityProvider.CAPABILITY).orElse(null);
            if (ownModels == null) {
                continue;
            }
            ownModels.clearEntries();
            NetworkHandler2.sendToPlayer(new OwnModelsSyncPacket(ownModels.getEntries()), player);
            ModelSyncManager.syncPlayerModels(player);
            source.m_288197_(() -> CommandHelper.withPrefix(Component.m_237110_(LANG + "clear.success", player.m_6302_())), true);
            count++;
        }
        return count;
    }

    /**
     * Sends the error to the source and gives 0, so callers can end a command with return
     * fail(...).
     */
    private static int fail(CommandSourceStack source, Component message) {
        source.m_81352_(CommandHelper.withPrefix(message));
        return 0;
    }

    /**
     * Case-insensitive prefix match. The builder's remaining input is lowercased, so typing "Al"
     * leaves "al", which matches both "alex" and "Alpha". Matches are offered in sorted order.
     */
    private static CompletableFuture<Suggestions> suggest(Collection<String> names, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        names.stream().filter(name -> name.toLowerCase(Locale.ROOT).startsWith(typed)).sorted().forEach(builder::suggest);
        return builder.buildFuture();
    }
}
