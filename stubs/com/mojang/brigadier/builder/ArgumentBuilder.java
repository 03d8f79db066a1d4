// Stand-in for Brigadier's ArgumentBuilder: a command node's children and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    protected <N extends CommandNode<S>> N build(N node) {
        node.command = command;
        for (ArgumentBuilder<S, ?> argument : arguments) {
            CommandNode<S> child = argument.build();
            node.children.put(child.name, child);
        }
        return node;
    }
}
