// Stand-in for Brigadier's ArgumentType: turns a typed word into a value, or null when it does not fit.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
