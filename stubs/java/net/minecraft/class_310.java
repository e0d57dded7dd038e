// Stand-in for the game's client: its player, world, screen and interaction manager, the integrated server,
// ticks, input (keys, mouse, typing, wheel) and frames.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;
import org.joml.Matrix4f;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    public static final int WIDTH = 427, HEIGHT = 240;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    public final class_761 field_1769 = new class_761();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private MinecraftServer server;

    public static class_310 method_1551() { return INSTANCE; }

    /** Starts a new single-player game: an empty world, with the player standing at x, y, z. */
    public MinecraftServer startGame(double x, double y, double z) {
        server = new MinecraftServer();
        UUID uuid = UUID.randomUUID();
        server.addPlayer(uuid, x, y, z);
        field_1687 = server.world.clientView();
        field_1724 = new class_746(field_1687, uuid);
        field_1724.setPos(x, y, z);
        field_1761 = new class_636(this);
        field_1755 = null;
        tasks.clear();
        return server;
    }

    public MinecraftServer server() { return server; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** One tick: the server's tasks, the client's queued tasks, then the end-of-tick listeners. */
    public void tick() {
        if (server != null) server.runTasks();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** A key goes down: the open screen takes it, else the key bindings on it. */
    public void pressKey(int keyCode) {
        if (field_1755 != null) field_1755.method_25404(keyCode, 0, 0);
        else class_304.onKey(class_3675.class_307.field_1668.method_1447(keyCode), true);
    }

    public void releaseKey(int keyCode) {
        class_304.onKey(class_3675.class_307.field_1668.method_1447(keyCode), false);
    }

    public void click(double x, double y, int button) {
        if (field_1755 != null) field_1755.method_25402(x, y, button);
        else class_304.onKey(class_3675.class_307.field_1672.method_1447(button), true);
    }

    public void type(String text) {
        if (field_1755 != null) text.chars().forEach(c -> field_1755.method_25400((char) c, 0));
    }

    public void scroll(double x, double y, double amount) {
        if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
    }

    /** One frame: the world, seen from the player's eyes, then the open screen; returns what the screen drew. */
    public class_332 renderFrame(int mouseX, int mouseY) {
        class_286.DRAWN.clear();
        if (field_1724 != null) {
            class_4184 camera = new class_4184(field_1724.eyePos());
            field_1769.method_22710(new class_9779() {}, false, camera, new class_757(), new class_765(), new Matrix4f(), new Matrix4f());
        }
        class_332 context = new class_332();
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
        return context;
    }
}
