// Stand-in for Brigadier's CommandDispatcher: a tree of commands, run and completed by whole words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.children.put(node.name, node);
        return node;
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = walk(input.split(" "), context);
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(context);
    }

    /** The completions offered for the last word of the input, an empty word after a trailing space. */
    public List<String> complete(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1];
        CommandNode<S> node = walk(Arrays.copyOf(words, words.length - 1), context);
        List<String> completions = new ArrayList<>();
        if (node != null) {
            for (CommandNode<S> child : node.children.values()) completions.addAll(child.suggest(context, last));
        }
        return completions;
    }

    private CommandNode<S> walk(String[] words, CommandContext<S> context) {
        CommandNode<S> node = root;
        for (String word : words) {
            node = node.children.values().stream().filter(child -> child.accepts(word, context)).findFirst().orElse(null);
            if (node == null) return null;
        }
        return node;
    }
}
