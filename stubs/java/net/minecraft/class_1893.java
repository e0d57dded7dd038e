// Stand-in for the game's enchantment keys.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9119 = class_5321.of(class_7924.field_41265.value(), "unbreaking");
}
