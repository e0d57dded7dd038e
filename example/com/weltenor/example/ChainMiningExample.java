// The example: run as the game's main class by the stand-in loader, it plays the game's part once.
// A player holding a pickaxe sneaks and starts breaking one block of a small coal vein; one frame is
// drawn; the break completes.
package com.weltenor.example;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Vanilla;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public class ChainMiningExample {
    public static void main(String[] args) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client.startGame(0.5, 64, 0.5);
        // Each of the five coal positions touches an earlier one through a face or an edge; the
        // first, (2, 64, 0), is the block the player attacks.
        List<class_2338> vein = List.of(new class_2338(2, 64, 0), new class_2338(3, 64, 0), new class_2338(3, 65, 1),
                new class_2338(4, 66, 1), new class_2338(2, 63, 0));
        vein.forEach(pos -> server.world.setBlockState(pos, Vanilla.COAL_ORE.defaultState()));
        // The server's player, found by the client player's UUID, and the client player each get
        // their own pickaxe stack.
        server.player(client.field_1724.method_5667()).setMainHand(new class_1799(Vanilla.IRON_PICKAXE, 1));
        client.field_1724.setMainHand(new class_1799(Vanilla.IRON_PICKAXE, 1));

        // Sneaking is set before the attack on the west face. The tick then runs the client, and
        // the frame draws whatever outline exists by then.
        client.field_1724.setSneaking(true);
        client.field_1761.method_2910(vein.get(0), class_2350.WEST);
        client.tick();
        client.renderFrame(0, 0);
        // Sums vertices over every drawn batch. One block outline is 12 edges of two vertices, so
        // 24 vertices per block; for example, 120 vertices read as 5 blocks.
        int vertices = class_286.DRAWN.stream().mapToInt(batch -> batch.vertices().size()).sum();
        System.out.println("Outline drawn: " + vertices + " line vertices, " + vertices / 24 + " blocks");

        // Keeps advancing the break and ticking while the continue call succeeds and the client
        // still reports breaking.
        while (client.field_1761.method_2902(vein.get(0), class_2350.WEST) && client.field_1761.isBreaking()) {
            client.tick();
        }
        client.tick();
        // Lists the vein positions that now hold air.
        System.out.println("Broken: " + vein.stream().filter(pos -> server.world.method_8320(pos).method_26215()).toList());
        System.out.println("Inventory: " + server.player(client.field_1724.method_5667()).method_31548().stacks().stream()
                .filter(stack -> !stack.method_7960()).toList());
        System.out.println("On the ground: " + server.world.droppedItems);
        System.out.println("Config file: " + FabricLoader.getInstance().getConfigDir().resolve("weltenor.json"));
    }
}
