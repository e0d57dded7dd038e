// Stand-in for the game's particle types.
package net.minecraft;

public final class class_2398 {
    public record Type(String id) {}

    public static final Type field_11207 = new Type("minecraft:end_rod");
}
