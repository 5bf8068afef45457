// Stand-in for Minecraft 1.20.1's EntityType: not the game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    public class_4048 dimensions() {
        return dimensions;
    }

    public T method_5883(class_1937 world) {
        // Always builds through the factory, while the game gives null when the type's feature is
        // not enabled.
        return factory.create(this, world);
    }
}
