// Stand-in for Minecraft 1.20.1's PlayerEntity: not the game.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public int field_7520;
    public float field_7510;
    protected final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();

    protected class_1657(class_1937 world, String name) {
        super(null, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.selectedSlot) : inventory.field_7544.get(0);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.method_5447(inventory.selectedSlot, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    public abstract void method_7353(class_2561 message, boolean overlay);

    public int method_7349() {
        return field_7520 >= 30 ? 9 * field_7520 - 158 : field_7520 >= 15 ? 5 * field_7520 - 38 : 2 * field_7520 + 7;
    }

    public void method_7255(int points) {
        // Only level and progress change here, while the game also adds the points to total
        // experience and score.
        field_7510 += (float) points / method_7349();
        while (field_7510 < 0.0f) {
            if (field_7520 == 0) {
                field_7510 = 0.0f;
                break;
            }
            float owed = field_7510 * method_7349();
            field_7520--;
            field_7510 = 1.0f + owed / method_7349();
        }
        while (field_7510 >= 1.0f) {
            float left = (field_7510 - 1.0f) * method_7349();
            field_7520++;
            field_7510 = left / method_7349();
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
    }
}
