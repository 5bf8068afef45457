// Stand-in for Minecraft 1.20.1's PlayerManager: not the game. A broadcast is printed once as [all] text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public static void print(String to, class_2561 text) {
        System.out.println("[" + to + "] " + text.getString().replaceAll("\u00a7.", ""));
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            // Names match case-sensitively here, while the game's PlayerManager compares them
            // ignoring case.
            if (player.name.equals(name)) {
                return player;
            }
        }
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        print("all", message);
        players.forEach(player -> player.received.add(message));
    }
}
