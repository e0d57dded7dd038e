// Stand-in for the game's server player.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** The player's connection; null once disconnected. */
    public class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world, UUID uuid) { super(world, uuid); }

    public MinecraftServer server() { return ((class_3218) world).server(); }
}
