// Stand-in for Minecraft 1.20.1's EntityRendererFactory: not the game.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_909<?, ?> create(class_5618 context);

    class class_5618 {
        public class_630 method_32167(class_5601 layer) {
            return new class_630();
        }
    }
}
