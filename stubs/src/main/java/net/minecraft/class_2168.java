// Stand-in for Minecraft 1.20.1's ServerCommandSource: not the game. The player is null for the console.
package net.minecraft;

public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;

    public class_2168(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_3222 method_44023() {
        return player;
    }
}
