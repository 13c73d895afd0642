// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (host stub, see README).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * An entity or player argument: {@code @s} (the source's entity), {@code @p} (nearest player),
 * {@code @a} (all players), {@code @e} (all entities; the stand-in knows the players only), a player
 * name, or a UUID. Selector options in brackets are not supported. Resolved against the server's
 * player list when the command runs.
 */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;
    private final boolean playersOnly;

    /** What was typed, resolved later against the source. */
    public record Selector(String token) {}

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    /** entity */
    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }

    /** players */
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }

    /** getEntity */
    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = resolve(context, name, false);
        if (found.size() > 1) throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        return found.get(0);
    }

    /** getPlayers */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : resolve(context, name, true)) players.add((ServerPlayer) e);
        return players;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String token;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            token = "@" + (reader.canRead() ? reader.read() : "");
            // Only @s, @p, @a and @e with nothing after them pass this check, so @r and bracketed
            // options such as @a[limit=1] are rejected here, whereas Minecraft accepts both.
            if (!List.of("@s", "@p", "@a", "@e").contains(token) || reader.canRead() && reader.peek() != ' ') {
                reader.setCursor(start);
                throw reader.error("Unknown selector type '" + token + "'");
            }
            if (single && (token.equals("@a") || token.equals("@e"))) {
                reader.setCursor(start);
                throw reader.error("Only one entity is allowed, but the provided selector allows more than one");
            }
            if (playersOnly && token.equals("@e")) {
                reader.setCursor(start);
                throw reader.error("Only players may be affected by this command, but the provided selector includes entities");
            }
        } else {
            token = reader.readUnquotedString();
            if (token.isEmpty() || token.length() > 16 && parseUuid(token) == null) {
                reader.setCursor(start);
                throw reader.error("Invalid name or UUID");
            }
        }
        return new Selector(token);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> options = new ArrayList<>(List.of("@a", "@p", "@s"));
        if (!playersOnly) options.add("@e");
        if (context.getSource() instanceof CommandSourceStack source) {
            for (ServerPlayer p : players(source.getServer())) options.add(p.m_6302_());
        }
        // Every option is offered whatever was already typed, while Minecraft offers only those
        // that match the typed prefix.
        for (String option : options) builder.suggest(option);
        return builder.buildFuture();
    }

    private static List<Entity> resolve(CommandContext<CommandSourceStack> context, String name, boolean playersOnly)
            throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        String token = context.getArgument(name, Selector.class).token();
        List<ServerPlayer> players = players(source.getServer());
        List<Entity> found = new ArrayList<>();
        Entity self = source.m_81373_();
        switch (token) {
            case "@s" -> { if (self != null) found.add(self); }
            // In this stub @e yields only the online players, while Minecraft also includes every
            // other loaded entity.
            case "@a", "@e" -> found.addAll(players);
            // With no source entity every distance counts as 0, so the first listed player wins,
            // while Minecraft measures from the source's position.
            case "@p" -> players.stream()
                    .min(Comparator.comparingDouble(p -> self == null ? 0 : distanceSq(p, self)))
                    .ifPresent(found::add);
            default -> {
                UUID id = parseUuid(token);
                for (ServerPlayer p : players) {
                    if (id != null ? id.equals(p.m_20148_()) : token.equalsIgnoreCase(p.m_6302_())) found.add(p);
                }
            }
        }
        if (playersOnly) found.removeIf(e -> !(e instanceof ServerPlayer));
        if (found.isEmpty()) throw new CommandSyntaxException(playersOnly ? "No player was found" : "No entity was found");
        return found;
    }

    private static List<ServerPlayer> players(MinecraftServer server) {
        if (server == null || server.m_6846_() == null || server.m_6846_().m_11314_() == null) return List.of();
        return server.m_6846_().m_11314_();
    }

    private static double distanceSq(Entity a, Entity b) {
        double dx = a.m_20185_() - b.m_20185_(), dy = a.m_20186_() - b.m_20186_(), dz = a.m_20189_() - b.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    private static UUID parseUuid(String token) {
        try {
            return token.indexOf('-') > 0 ? UUID.fromString(token) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
