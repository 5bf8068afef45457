// Stand-in for Minecraft 1.20.1's Block: not the game. Each block registers its item under its own id.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_1792 item;

    public class_2248(String id) {
        item = class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(new class_1792.class_1793()));
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }
}
