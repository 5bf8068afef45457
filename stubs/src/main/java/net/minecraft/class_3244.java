// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler: not the game. A title packet is printed as [NAME title] text.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(class_2596 packet) {
        if (packet instanceof class_5904 title) {
            class_3324.print(player.name + " title", title.title());
        }
    }
}
