// Stand-in for the game's enchantment: its maximum level.
package net.minecraft;

public record class_1887(int maxLevel) {}
