// Stand-in for the game's Formatting: the 16 colours, the format codes and reset.
package net.minecraft;

import java.util.Locale;

public enum class_124 {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
    OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    public static final class_124 field_1068 = WHITE;

    public String method_537() {
        return name().toLowerCase(Locale.ROOT);
    }

    public boolean method_543() {
        return ordinal() <= WHITE.ordinal();
    }

    /**
     * Matches a name ignoring case only; the game's Formatting also disregards underscores and
     * other non-letters.
     */
    public static class_124 method_533(String name) {
        for (class_124 f : values()) {
            if (f.name().equalsIgnoreCase(name)) return f;
        }
        return null;
    }
}
