// Stand-in for the game's server world.
package net.minecraft;

import java.util.HashMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(new HashMap<>(), false, Vanilla.registryManager());
        this.server = server;
    }

    public MinecraftServer server() { return server; }

    /** The client's copy of this world; the stand-in keeps it in step by sharing the block states. */
    public class_638 clientView() { return new class_638(blocks); }
}
