// Stand-in for the game's damage source.
package net.minecraft;

public record class_1282(String name) {
    public static final class_1282 FALL = new class_1282("fall");
}
