// Stand-in for the game's sword.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(int maxDamage) { super(1, maxDamage); }
}
