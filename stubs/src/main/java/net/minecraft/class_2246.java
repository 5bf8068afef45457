// Stand-in for Minecraft 1.20.1's Blocks: not the game. Only the diamond block keeps its real id; the others stand for
// the vanilla blocks of the boss's reward pile under placeholder ids.
package net.minecraft;

/**
 * Building each constant registers an item under its id in the item registry through the block
 * constructor, so loading this class fills that registry; the game registers blocks and their
 * items in separate registries.
 */
public class class_2246 {
    public static final class_2248 field_10201 = new class_2248("diamond_block");
    public static final class_2248 field_10234 = new class_2248("block_10234");
    public static final class_2248 field_10205 = new class_2248("block_10205");
    public static final class_2248 field_10085 = new class_2248("block_10085");
    public static final class_2248 field_22108 = new class_2248("block_22108");
    public static final class_2248 field_10441 = new class_2248("block_10441");
    public static final class_2248 field_10002 = new class_2248("block_10002");
    public static final class_2248 field_27119 = new class_2248("block_27119");
    public static final class_2248 field_10381 = new class_2248("block_10381");
    public static final class_2248 field_27159 = new class_2248("block_27159");
    public static final class_2248 field_10153 = new class_2248("block_10153");
    public static final class_2248 field_22109 = new class_2248("block_22109");
    public static final class_2248 field_10081 = new class_2248("block_10081");
    public static final class_2248 field_10327 = new class_2248("block_10327");
    public static final class_2248 field_10485 = new class_2248("block_10485");
    public static final class_2248 field_10535 = new class_2248("block_10535");
    public static final class_2248 field_10603 = new class_2248("block_10603");
    public static final class_2248 field_10540 = new class_2248("block_10540");
    public static final class_2248 field_22423 = new class_2248("block_22423");
    public static final class_2248 field_23152 = new class_2248("block_23152");
    public static final class_2248 field_10174 = new class_2248("block_10174");
    public static final class_2248 field_10171 = new class_2248("block_10171");
    public static final class_2248 field_10337 = new class_2248("block_10337");
    public static final class_2248 field_10177 = new class_2248("block_10177");
}
