// Stand-in for Minecraft 1.20.1's ItemCooldownManager: not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1796 {
    public final Map<class_1792, Integer> remaining = new LinkedHashMap<>();

    /**
     * The game's set also calls an update hook after recording the cooldown; this stub only stores
     * the count.
     */
    public void method_7906(class_1792 item, int ticks) {
        remaining.put(item, ticks);
    }

    void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
