package com.weltenor;

import com.weltenor.client.ChainPreviewHandler;
import com.weltenor.config.WelteNorConfig;
import com.weltenor.keybind.KeyBindings;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.server.MinecraftServer;

/** A fresh single-player game, with the mod's defaults, on the mod loaded once by the stand-in loader. */
public final class TestGame {
    public final class_310 client = class_310.method_1551();
    public final MinecraftServer server = client.startGame(0.5, 64, 0.5);
    public final class_3222 player = server.player(client.field_1724.method_5667());

    public TestGame() {
        WelteNorMod.CONFIG = new WelteNorConfig();
        KeyBindings.setWelteNorEnabled(true);
        ChainPreviewHandler.clearPreview();
        KeyBindings.CHAIN_MINING_KEY.method_1422(class_3675.method_15985(96, 0));
        class_304.method_1426();
        for (class_304 binding : class_304.controls()) {
            class_304.onKey(binding.boundKey(), false);
            while (binding.method_1436()) { }
        }
    }

    /** Puts a new stack of the item in the main hand, on the server and the client. */
    public class_1799 hold(class_1792 item) {
        client.field_1724.setMainHand(new class_1799(item, 1));
        class_1799 stack = new class_1799(item, 1);
        player.setMainHand(stack);
        return stack;
    }

    public void place(class_2248 block, class_2338... positions) {
        for (class_2338 pos : positions) server.world.setBlockState(pos, block.defaultState());
    }

    /** Attacks the block, then holds the attack a tick at a time until it breaks. */
    public void mine(class_2338 pos) {
        client.field_1761.method_2910(pos, class_2350.UP);
        client.tick();
        for (int i = 0; i < 1000 && client.field_1761.method_2902(pos, class_2350.UP) && client.field_1761.isBreaking(); i++) {
            client.tick();
        }
        client.tick();
    }

    /** Draws a frame and counts the line vertices of every batch drawn in it. */
    public int outlineVertices() {
        client.renderFrame(0, 0);
        return class_286.DRAWN.stream().mapToInt(batch -> batch.vertices().size()).sum();
    }
}
