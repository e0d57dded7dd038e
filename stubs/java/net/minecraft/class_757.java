// Stand-in for the game's game renderer: names the shader programs.
package net.minecraft;

public class class_757 {
    public record Program(String name) {}

    private static final Program POSITION_COLOR = new Program("position_color");

    public static Program method_34540() { return POSITION_COLOR; }
}
