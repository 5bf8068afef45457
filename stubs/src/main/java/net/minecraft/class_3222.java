// Stand-in for Minecraft 1.20.1's ServerPlayerEntity: not the game. What it is sent is printed as [NAME] text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public final List<class_2561> received = new ArrayList<>();
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public class_1934 getGameMode() {
        return gameMode;
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        return true;
    }

    /**
     * Ignores the world argument, while the game's teleport moves the player into another world
     * when one is given.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        received.add(message);
        class_3324.print(name, message);
    }
}
