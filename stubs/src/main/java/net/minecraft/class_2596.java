// Stand-in for Minecraft 1.20.1's Packet: not the game.
package net.minecraft;

public interface class_2596 {
}
