// Stand-in for Minecraft 1.20.1's TooltipContext: not the game.
package net.minecraft;

public interface class_1836 {
}
