// Stand-in for the game's server play network handler: a player's connection.
package net.minecraft;

public record class_3244(class_3222 player) {}
