// Stand-in for Minecraft 1.20.1's Style: not the game.
package net.minecraft;

/**
 * Keeps only color, bold and click, with no italic, hover, font or other property of the game's
 * Style.
 */
public record class_2583(class_124 color, Boolean bold, class_2558 clickEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, clickEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, clickEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, clickEvent);
    }
}
