// Stand-in for the game's (integrated) server: one world, its task queue, and block breaking for players.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final class_3218 world = new class_3218(this);

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public class_3222 addPlayer(UUID uuid, double x, double y, double z) {
        class_3222 player = new class_3222(world, uuid);
        player.setPos(x, y, z);
        world.players.add(player);
        return player;
    }

    public class_3222 player(UUID uuid) {
        return (class_3222) world.players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** The player finished breaking the block: listeners may stop it, else it goes, drops its items there, and wears the tool. */
    public boolean breakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        class_2586 blockEntity = world.method_8321(pos);
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners()) {
            // A false from any BEFORE listener just ends the break here, and this stub never fires
            // Fabric's CANCELED event, unlike Fabric, which fires it on a refusal and fires AFTER
            // after a completed break.
            if (!listener.beforeBlockBreak(world, player, pos, state, blockEntity)) return false;
        }
        class_1799 tool = player.method_6047();
        world.method_8650(pos, false);
        class_2248.method_9511(state, world, pos, blockEntity, player, tool);
        if (tool.method_7909() instanceof class_1766) tool.method_7970(1, player, class_1304.field_6173);
        player.method_7344().method_7583(0.005f);
        return true;
    }
}
