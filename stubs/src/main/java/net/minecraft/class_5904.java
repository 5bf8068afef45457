// Stand-in for Minecraft 1.20.1's TitleS2CPacket: not the game.
package net.minecraft;

public record class_5904(class_2561 title) implements class_2596 {
}
