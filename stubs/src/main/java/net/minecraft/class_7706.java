// Stand-in for Minecraft 1.20.1's ItemGroups: not the game.
package net.minecraft;

public class class_7706 {
    public static final class_5321 field_40202 = new class_5321(new class_2960("combat"));
    public static final class_5321 field_41060 = new class_5321(new class_2960("tools"));
}
