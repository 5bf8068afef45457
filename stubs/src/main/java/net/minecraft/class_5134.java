// Stand-in for Minecraft 1.20.1's EntityAttributes: not the game.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health");
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed");
    public static final class_1320 field_23718 = new class_1320("generic.knockback_resistance");
}
