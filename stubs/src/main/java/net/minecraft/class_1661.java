// Stand-in for Minecraft 1.20.1's PlayerInventory: not the game. Slots 0-35 main, 36-39 armor, 40 off hand.
package net.minecraft;

import java.util.List;

public class class_1661 {
    public final class_2371 main = new class_2371(36);
    public final class_2371 field_7548 = new class_2371(4);
    public final class_2371 field_7544 = new class_2371(1);
    private final List<class_2371> lists = List.of(main, field_7548, field_7544);
    public int selectedSlot;

    public int method_5439() {
        return 41;
    }

    public class_1799 method_5438(int slot) {
        for (class_2371 list : lists) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        for (class_2371 list : lists) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    public void method_5448() {
        lists.forEach(class_2371::clear);
    }

    /**
     * Stacks merge by item alone, and an empty slot takes the whole rest even past the item's max
     * count, while the game caps each slot and tries the selected slot and the off hand first.
     */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 held : main) {
            if (!held.method_7960() && held.method_7909() == stack.method_7909() && held.getCount() < held.method_7909().getMaxCount()) {
                int moved = Math.min(stack.getCount(), held.method_7909().getMaxCount() - held.getCount());
                held.setCount(held.getCount() + moved);
                stack.method_7934(moved);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, new class_1799(stack.method_7909(), stack.getCount()));
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
