/*
 * Tests the toggle and config keys by pressing and releasing a key between client ticks, then
 * checking the state after the tick that handles it. The first toggle press must disable chain
 * mining, so each test starts with it enabled.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.*;

import com.weltenor.client.gui.ConfigScreen;
import com.weltenor.keybind.KeyBindings;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** Jobs 7 and 8: the toggle key V and the config key N, pressed between client ticks. */
class KeysTest {
    private final class_310 client = new TestGame().client;

    /**
     * The release comes before any tick, so the tick must still see the press even though the key
     * is no longer held.
     */
    private void press(int key) {
        client.pressKey(key);
        client.releaseKey(key);
    }

    private String overlay() {
        return client.field_1724.overlayMessage().getString();
    }

    @Test
    void toggleKeyFlipsChainMiningAndShowsTheTranslatedMessage() {
        press(86);
        client.tick();
        assertFalse(KeyBindings.isWelteNorEnabled());
        assertEquals("Chain mining disabled", overlay());
        press(86);
        client.tick();
        assertTrue(KeyBindings.isWelteNorEnabled());
        assertEquals("Chain mining enabled", overlay());
    }

    @Test
    void twoPressesInOneTickToggleTwice() {
        // Two presses before one tick must both count, flipping the state twice and back to
        // enabled; handling only one press would leave it disabled.
        press(86);
        press(86);
        client.tick();
        assertTrue(KeyBindings.isWelteNorEnabled());
        assertEquals("Chain mining enabled", overlay());
    }

    @Test
    void configKeyOpensTheConfigScreen() {
        press(78);
        client.tick();
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void configKeyChangesNothingWhileAScreenIsOpen() {
        ConfigScreen open = new ConfigScreen(null);
        press(78); // pressed in game, then a screen opens before the tick
        client.method_1507(open);
        // The tick must leave the open screen in place rather than open the config screen.
        client.tick();
        assertSame(open, client.field_1755);
    }
}
