// Stand-in for Brigadier's CommandNode: a literal word, or an argument when it has a type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandNode<S> {
    public final String name;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public final ArgumentType<?> type;
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** Whether the word matches this node; an argument's parsed value goes into the context. */
    public boolean accepts(String word, CommandContext<S> context) {
        if (type == null) return word.equals(name);
        Object value = type.parse(word);
        if (value != null) context.arguments.put(name, value);
        return value != null;
    }

    public List<String> suggest(CommandContext<S> context, String word) {
        if (type == null) return name.startsWith(word) ? List.of(name) : List.of();
        if (suggestions == null) return List.of();
        return suggestions.getSuggestions(context, new SuggestionsBuilder()).join().list();
    }
}
