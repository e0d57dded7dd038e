/*
 * Checks what the mod's main and client entrypoints left behind once the loader started the game:
 * the config file in the config folder, payload codecs for both directions, the server receiver,
 * exactly one block-break listener and the shared handler. On the client side it checks the three
 * key bindings with their codes and category, the client receiver and the two end-of-tick
 * listeners. A last step attacks a block while sneaking and checks that the server handler then
 * sees the activate key as pressed for that player.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltenor.handler.WelteNorHandler;
import com.weltenor.network.ChainPreviewPacket;
import com.weltenor.network.PreviewRequestPacket;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Vanilla;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: what the mod's entrypoints left behind when the stand-in loader started the game. */
class StartTest {
    @Test
    void modEntrypointLoadsConfigAndRegistersNetworkingAndBreakCallback() {
        // The entrypoint writes its config file under the loader's config folder when it starts.
        assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("weltenor.json")));
        assertTrue(PayloadTypeRegistry.playS2C().isRegistered(ChainPreviewPacket.ID.id()));
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(PreviewRequestPacket.ID.id()));
        assertTrue(ServerPlayNetworking.hasReceiver(PreviewRequestPacket.ID.id()));
        // Exactly one listener shows the break callback was registered once, not again on a later
        // start.
        assertEquals(1, PlayerBlockBreakEvents.BEFORE.listeners().size());
        assertNotNull(WelteNorMod.HANDLER);
    }

    @Test
    void clientEntrypointRegistersKeysReceiverTicksAndMixin() {
        // Each binding is reduced to id, key type, key code and category, in the order they were
        // added to the controls.
        List<String> keys = class_304.controls().stream()
                .map(k -> k.id() + " " + k.boundKey().type() + " " + k.boundKey().code() + " " + k.category()).toList();
        assertEquals(List.of("key.weltenor.activate field_1668 96 category.weltenor.main",
                "key.weltenor.toggle field_1668 86 category.weltenor.main",
                "key.weltenor.config field_1668 78 category.weltenor.main"), keys);
        assertTrue(ClientPlayNetworking.hasReceiver(ChainPreviewPacket.ID.id()));
        // The client entrypoint adds two end-of-tick listeners.
        assertEquals(2, ClientTickEvents.END_CLIENT_TICK.listeners().size());

        // A new game restores the defaults, so the check below does not depend on the other tests.
        TestGame game = new TestGame();
        game.place(Vanilla.STONE, new class_2338(1, 64, 0));
        game.client.field_1724.setSneaking(true);
        game.client.field_1761.method_2910(new class_2338(1, 64, 0), class_2350.UP);
        game.client.tick();
        // The state is looked up by the player's method_5667 value, after one client tick has run.
        assertTrue(WelteNorHandler.isPlayerActivateKeyPressed(game.player.method_5667()));
    }
}
