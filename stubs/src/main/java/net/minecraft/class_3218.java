// Stand-in for Minecraft 1.20.1's ServerWorld: not the game.
package net.minecraft;

import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * Always true here, while the game's ServerWorld gives false for an entity whose UUID is
     * already loaded.
     */
    @Override
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public void tick() {
        entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
    }
}
