// Stand-in for Minecraft 1.20.1's Item: not the game.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    public static class class_1793 {
        public int maxCount = 64;
        public boolean fireproof;
    }

    private final int maxCount;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>("PASS", user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    public boolean method_7886(class_1799 stack) {
        // Always false, while the game gives enchanted stacks a glint.
        return false;
    }
}
