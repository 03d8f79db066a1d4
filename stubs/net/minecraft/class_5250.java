// Stand-in for the game's MutableText: text that can be appended to; styles are not rendered.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling);
        return this;
    }

    /**
     * Ignores formatting, which the game applies.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
