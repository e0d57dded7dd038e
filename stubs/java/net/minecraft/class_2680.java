// Stand-in for the game's block state: one state per stand-in block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block.kind() == class_2248.Kind.AIR; }
    public class_3610 method_26227() { return new class_3610(block.kind() == class_2248.Kind.FLUID); }
    public boolean method_29291() { return block.requiresTool(); }

    /** After the drops: the stand-in blocks drop no experience, so nothing more happens. */
    public void method_26180(class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }
}
