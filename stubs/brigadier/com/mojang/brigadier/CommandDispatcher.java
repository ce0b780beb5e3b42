// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses input against it, runs the
// command reached and lists completions. Nodes whose requirement fails for the source are invisible.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getError() != null) throw parse.getError();
            if (parse.getNode() == root) throw reader.error("Unknown or incomplete command, see below for error");
            throw reader.error("Incorrect argument for command");
        }
        Command<S> command = parse.getContext().getCommand();
        if (command == null) throw reader.error("Unknown or incomplete command, see below for error");
        return command.run(parse.getContext());
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), new CommandContext<>(source, input, Map.of(), null));
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, CommandContext<S> context) {
        int start = reader.getCursor();
        ParseResults<S> best = null;
        CommandSyntaxException error = null;
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            if (!child.canUse(context.getSource())) continue;
            reader.setCursor(start);
            Object value = null;
            try {
                if (child.isLiteral()) reader.readUnquotedString();
                else value = child.getType().parse(reader);
                if (reader.canRead() && reader.peek() != ' ')
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            CommandContext<S> next = context.with(child.isLiteral() ? null : child.getName(), value, child.getCommand());
            ParseResults<S> result;
            // Brigadier also moves past the separator only when two characters remain, but
            // otherwise it leaves the reader where the argument ended. This stub moves it to the
            // end of input instead, so a single trailing space, as in "debug_jjk ", still counts
            // as fully parsed.
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, next);
            } else {
                StringReader end = new StringReader(reader.getString());
                end.setCursor(reader.getString().length());
                result = new ParseResults<>(next, end, child, null);
            }
            if (!result.getReader().canRead()) return result;
            if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) best = result;
        }
        if (best != null && best.getReader().getCursor() > start) return best;
        StringReader here = new StringReader(reader.getString());
        here.setCursor(start);
        return new ParseResults<>(context, here, node, error);
    }

    /** A literal that matches the next word hides the other children, as in Brigadier. */
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        reader.setCursor(start);
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.isLiteral()) return List.of(literal);
        return node.getChildren().stream().filter(c -> !c.isLiteral()).toList();
    }

    /** Completions for the last word of input: usable literals and the arguments' suggestion providers. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        CommandNode<S> node = root;
        CommandContext<S> context = new CommandContext<>(source, input, Map.of(), null);
        if (start > 0) {
            ParseResults<S> parse = parse(input.substring(0, start - 1), source);
            if (parse.getReader().canRead()) return Suggestions.empty();
            node = parse.getNode();
            context = parse.getContext();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) {
                // Brigadier's literal node offers its name only when the name starts with the
                // typed text; here every usable literal reaches the builder without that check.
                builder.suggest(child.getName());
            } else if (child.getCustomSuggestions() != null) {
                try {
                    for (Suggestion s : child.getCustomSuggestions().getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList())
                        builder.suggest(s.getText());
                } catch (CommandSyntaxException ignored) {
                }
            }
        }
        return builder.buildFuture();
    }
}
