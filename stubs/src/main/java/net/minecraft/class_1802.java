// Stand-in for Minecraft 1.20.1's Items: not the game. Only the diamond block keeps its real id; the others stand for
// the vanilla items of the boss's reward pile under placeholder ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8603 = class_2246.field_10201.method_8389();
    public static final class_1792 field_8477 = item("item_8477");
    public static final class_1792 field_8687 = item("item_8687");
    public static final class_1792 field_8695 = item("item_8695");
    public static final class_1792 field_8620 = item("item_8620");
    public static final class_1792 field_22020 = item("item_22020");
    public static final class_1792 field_22021 = item("item_22021");
    public static final class_1792 field_8137 = item("item_8137");
    public static final class_1792 field_8288 = item("item_8288");
    public static final class_1792 field_8367 = item("item_8367");
    public static final class_1792 field_8463 = item("item_8463");
    public static final class_1792 field_8613 = item("item_8613");
    public static final class_1792 field_8449 = item("item_8449");
    public static final class_1792 field_8634 = item("item_8634");
    public static final class_1792 field_8894 = item("item_8894");
    public static final class_1792 field_8070 = item("item_8070");
    public static final class_1792 field_22027 = item("item_22027");
    public static final class_1792 field_22028 = item("item_22028");
    public static final class_1792 field_22029 = item("item_22029");
    public static final class_1792 field_22030 = item("item_22030");
    public static final class_1792 field_22022 = item("item_22022");
    public static final class_1792 field_22024 = item("item_22024");
    public static final class_1792 field_22025 = item("item_22025");
    public static final class_1792 field_22023 = item("item_22023");
    public static final class_1792 field_22026 = item("item_22026");
    public static final class_1792 field_8833 = item("item_8833");
    public static final class_1792 field_8547 = item("item_8547");
    public static final class_1792 field_8301 = item("item_8301");
    public static final class_1792 field_8287 = item("item_8287");
    public static final class_1792 field_8176 = item("item_8176");
    public static final class_1792 field_8071 = item("item_8071");
    public static final class_1792 field_23984 = item("item_23984");
    public static final class_1792 field_35358 = item("item_35358");
    public static final class_1792 field_8207 = item("item_8207");
    public static final class_1792 field_8864 = item("item_8864");
    public static final class_1792 field_8815 = item("item_8815");
    public static final class_1792 field_8086 = item("item_8086");
    public static final class_1792 field_40864 = item("item_40864");
    public static final class_1792 field_28355 = item("item_28355");
    public static final class_1792 field_8598 = item("item_8598");

    private static class_1792 item(String id) {
        // Every item gets default settings, so each stacks to 64 whatever the real item's stack
        // size.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(new class_1792.class_1793()));
    }
}
