// Stand-in for Minecraft 1.20.1's DefaultedList: not the game. clear() empties every slot and keeps the size.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371 extends AbstractList<class_1799> {
    private final class_1799[] slots;

    public class_2371(int size) {
        slots = new class_1799[size];
        clear();
    }

    @Override
    public class_1799 get(int index) {
        return slots[index];
    }

    @Override
    public class_1799 set(int index, class_1799 stack) {
        class_1799 old = slots[index];
        slots[index] = stack;
        return old;
    }

    @Override
    public int size() {
        return slots.length;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, class_1799.field_8037);
    }
}
