// Stand-in for Minecraft 1.20.1's ModelPart: not the game. It holds no geometry.
package net.minecraft;

public class class_630 {
}
