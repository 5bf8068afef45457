// Stand-in for Minecraft 1.20.1's TitleFadeS2CPacket: not the game.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
}
