// Stand-in for Minecraft 1.20.1's PlayerEntityModel: not the game. It holds no geometry.
package net.minecraft;

public class class_591<T extends class_1309> {
    public class_591(class_630 root, boolean thinArms) {
    }
}
