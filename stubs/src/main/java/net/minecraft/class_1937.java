// Stand-in for Minecraft 1.20.1's World: not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321 field_25179 = new class_5321(new class_2960("overworld"));
    public boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();

    public abstract MinecraftServer method_8503();

    public abstract boolean method_8649(class_1297 entity);

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    public class_1657 method_18460(class_1297 from, double maxDistance) {
        class_1657 closest = null;
        // Spectators count here, unlike in the game, which skips them; a negative maxDistance
        // means no limit in both.
        for (class_1657 player : method_18456()) {
            double d = player.method_5858(from);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (closest == null || d < closest.method_5858(from))) {
                closest = player;
            }
        }
        return closest;
    }
}
