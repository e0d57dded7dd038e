// Stand-in for the game's registry keys.
package net.minecraft;

public final class class_7924 {
    public static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.of(ROOT, "enchantment");
}
