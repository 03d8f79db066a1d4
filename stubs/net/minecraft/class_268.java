// Stand-in for the game's scoreboard Team: its name, display name, colour and show-friendly-invisibles setting.
package net.minecraft;

public class class_268 {
    public final String name;
    public class_2561 displayName;
    public class_124 color = class_124.RESET;
    public boolean showFriendlyInvisibles = true;

    class_268(String name) {
        this.name = name;
    }

    public void method_1137(class_2561 displayName) {
        this.displayName = displayName;
    }

    public void method_1141(class_124 color) {
        this.color = color;
    }

    public void method_1143(boolean showFriendlyInvisibles) {
        this.showFriendlyInvisibles = showFriendlyInvisibles;
    }
}
