// Stand-in for Minecraft 1.20.1's MutableText: not the game.
package net.minecraft;

/**
 * Literal text only, with no siblings or translation, unlike the game's MutableText.
 */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public class_2583 getStyle() {
        return style;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}
