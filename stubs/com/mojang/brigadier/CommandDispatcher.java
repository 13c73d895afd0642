// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (host stub, see README).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Holds the command tree, runs a typed line against it ({@link #execute}) and lists completions for
 * the last word of a line ({@link #suggestions}).
 */
public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private static final String EXPECTED_SEPARATOR = "Expected whitespace to end one argument, but found trailing data";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {}

    public RootCommandNode<S> getRoot() { return root; }

    /** Adds a command; a root of the same name is merged with the one already there. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the line (no leading slash) and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (parse.error != null) throw parse.error;
        if (parse.node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN_COMMAND, input, input.length());
        // Only the final node's command runs; Brigadier also follows redirects and forks, which
        // this stub does not support.
        return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
    }

    /** The completions (whole words) for the word being typed at the end of the line. */
    public List<String> suggestions(String input, S source) {
        TreeSet<String> out = new TreeSet<>();
        collectSuggestions(root, new StringReader(input), source, new LinkedHashMap<>(), out);
        return new ArrayList<>(out);
    }

    /** A complete parse (node and arguments) or the error that got furthest. */
    private static final class Parse<S> {
        CommandNode<S> node;
        Map<String, Object> arguments;
        CommandSyntaxException error;
    }

    private Parse<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        CommandSyntaxException furthest = null;
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            Parse<S> result;
            try {
                readNode(child, reader, childArguments);
                if (!reader.canRead()) {
                    result = new Parse<>();
                    result.node = child;
                    result.arguments = childArguments;
                    return result;
                }
                reader.skip();
                if (!reader.canRead()) throw new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), reader.getCursor());
                result = parse(child, reader, source, childArguments);
                if (result.error == null) return result;
            } catch (CommandSyntaxException e) {
                result = new Parse<>();
                result.error = e;
            }
            if (furthest == null || result.error.getCursor() > furthest.getCursor()) furthest = result.error;
        }
        Parse<S> failed = new Parse<>();
        failed.error = furthest != null ? furthest : new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), start);
        return failed;
    }

    /** Reads one node's word, which must end at a space or the end of the line, and records its value. */
    private void readNode(CommandNode<S> child, StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        Object value;
        try {
            value = child.parse(reader);
        } catch (CommandSyntaxException e) {
            if (child instanceof LiteralCommandNode) throw new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), start);
            throw e;
        }
        // This stub rejects an argument that reads nothing, such as an empty word between two
        // spaces; Brigadier accepts it.
        if (reader.getCursor() == start) throw new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), start);
        if (reader.canRead() && reader.peek() != ' ') throw reader.error(EXPECTED_SEPARATOR);
        if (child instanceof ArgumentCommandNode) arguments.put(child.getName(), value);
    }

    /** A literal that matches the next word shadows every other child, as in the real dispatcher. */
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(word)) return List.of(child);
        }
        // Brigadier then tries only the argument children; this stub also tries the literals whose
        // name does not match.
        return new ArrayList<>(node.getChildren());
    }

    private void collectSuggestions(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
                                    TreeSet<String> out) {
        int start = reader.getCursor();
        String input = reader.getString();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                readNode(child, reader, childArguments);
                if (reader.canRead()) {
                    reader.skip();
                    collectSuggestions(child, reader, source, childArguments, out);
                    continue;
                }
            } catch (CommandSyntaxException ignored) {
                // the word at start is still being typed: complete it from this child
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            String typed = builder.getRemainingLowerCase();
            try {
                for (Suggestion s : child.listSuggestions(new CommandContext<>(source, input, arguments), builder).join().getList()) {
                    if (s.getText().toLowerCase(Locale.ROOT).startsWith(typed)) out.add(s.getText());
                }
            } catch (CommandSyntaxException ignored) {
                // a provider that cannot suggest here offers nothing
            }
        }
    }
}
