// Stand-in for the game's direction (the face of a block being attacked).
package net.minecraft;

public enum class_2350 { DOWN, UP, NORTH, SOUTH, WEST, EAST }
