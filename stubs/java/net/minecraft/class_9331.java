// Stand-in for the game's data component type.
package net.minecraft;

public record class_9331<T>(String name) {}
