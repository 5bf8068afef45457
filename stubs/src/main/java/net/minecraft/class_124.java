// Stand-in for Minecraft 1.20.1's Formatting: not the game.
package net.minecraft;

public enum class_124 { field_1060 }
