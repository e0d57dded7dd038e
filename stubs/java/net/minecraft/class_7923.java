// Stand-in for the game's static registries of blocks and items, filled with the stand-in vanilla content.
package net.minecraft;

public final class class_7923 {
    public static final class_2378.Simple<class_2248> field_41175 = new class_2378.Simple<>(class_2960.method_60655("minecraft", "block"));
    public static final class_2378.Simple<class_1792> field_41178 = new class_2378.Simple<>(class_2960.method_60655("minecraft", "item"));

    static {
        Vanilla.bootstrap();
    }
}
