// Stand-in for the game's shears.
package net.minecraft;

public class class_1820 extends class_1792 {
    public class_1820(int maxDamage) { super(1, maxDamage); }
}
