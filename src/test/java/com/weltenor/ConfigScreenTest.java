/*
 * Drives the config screen as a player would. Before each test the game dir is pointed at a fresh
 * temporary folder, and the screen is opened by pressing and releasing key 78 and then ticking.
 * Widgets are then found by a substring of their label and clicked at their centre. The gameDir
 * field keeps the property's value from construction time, and the after-each step puts that value
 * back. The data field is the live config data, so assertions read what a click or key just
 * changed. The static helpers are shared with ListEditorTest.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.*;

import com.weltenor.config.WelteNorConfig;
import com.weltenor.keybind.KeyBindings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: the config screen, opened with N and driven by clicks and keys. */
class ConfigScreenTest {
    private final String gameDir = System.getProperty("fabric.gameDir");
    private final class_310 client = new TestGame().client;
    private final WelteNorConfig.ConfigData data = WelteNorMod.CONFIG.getData();

    @BeforeEach
    void openInTempGameDir() throws Exception {
        // A fresh folder per test means no weltenor.json exists yet, which the save test relies on
        // when it checks that Esc wrote nothing.
        System.setProperty("fabric.gameDir", Files.createTempDirectory("weltenor-screen").toString());
        open(client);
    }

    @AfterEach
    void restoreGameDir() {
        System.setProperty("fabric.gameDir", gameDir);
    }

    /**
     * The key is pressed and released before the tick; the screen opens on that tick, not on the
     * press itself.
     */
    static void open(class_310 client) {
        client.pressKey(78);
        client.releaseKey(78);
        client.tick();
    }

    static class_339 widget(class_310 client, String label) {
        // Matching by substring lets a label that carries its current value be found by its
        // prefix; the first match wins, and a missing widget throws, failing the test.
        return client.field_1755.children().stream().filter(w -> w.message().getString().contains(label)).findFirst().orElseThrow();
    }

    static void click(class_310 client, String label) {
        class_339 w = widget(client, label);
        // Clicks the widget's centre with button 0: for example, x 100 and width 60 give x 130.
        client.click(w.x() + w.width() / 2, w.y() + w.height() / 2, 0);
    }

    @Test
    void sliderSetsMaxChainBlocksFromOneTo256() {
        class_339 slider = widget(client, "最大连锁数量: 216");
        int[] expected = {1, 128, 256};
        for (int i = 0; i < 3; i++) {
            // Clicks 4 pixels in from each end and once at the middle. With width 200 the offsets
            // are 4, 100 and 196, which must set 1, 128 and 256.
            client.click(slider.x() + 4 + i * (slider.width() - 8) / 2.0, slider.y() + 5, 0);
            assertEquals(expected[i], data.maxChainBlocks);
            assertEquals("最大连锁数量: " + expected[i], slider.message().getString());
        }
    }

    @Test
    void saveWritesTheFileAndClosesWhileEscClosesWithoutWriting() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("weltenor.json");
        // Turning hunger off and then closing with Esc must leave no file. The reopened screen
        // still sees false in the shared data, so the save writes it.
        click(client, "消耗饥饿");
        client.pressKey(256);
        assertNull(client.field_1755);
        assertFalse(Files.exists(file));
        open(client);
        click(client, "保存并关闭");
        assertNull(client.field_1755);
        assertTrue(Files.readString(file).contains("\"consumeHunger\": false"));
    }

    @Test
    void tabsSwitchContent() {
        for (String tab : List.of("方块白名单", "方块黑名单", "工具黑名单", "通用设置")) {
            click(client, tab);
            List<String> labels = client.field_1755.children().stream().map(w -> w.message().getString()).toList();
            boolean general = tab.equals("通用设置");
            // The general tab holds 11 widgets and each list tab holds 6, one of which opens the
            // editor for that list. The chosen tab's name is drawn with the §e prefix.
            assertEquals(general ? 11 : 6, labels.size(), tab);
            assertTrue(labels.contains(general ? "最大连锁数量: 216" : "编辑" + tab + "..."), tab);
            assertTrue(client.renderFrame(0, 0).showsText("§e" + tab));
        }
    }

    @Test
    void activationKeyRebindsToTheNextKeyOrMouseButtonAndEscCancels() {
        class_339 button = widget(client, "激活按键: `");
        // The first click waits for a new key. The escape press cancels that wait, keeps the old
        // binding and leaves the screen open.
        click(client, "激活按键");
        assertTrue(button.message().getString().contains("按下新按键"));
        client.pressKey(256);
        assertEquals("激活按键: `", button.message().getString());
        assertNotNull(client.field_1755);

        click(client, "激活按键");
        client.pressKey(71);
        assertEquals("激活按键: G", button.message().getString());
        // This time the escape press closes the screen, and pressing the new key in game must
        // reach CHAIN_MINING_KEY.
        client.pressKey(256);
        client.pressKey(71);
        assertTrue(KeyBindings.CHAIN_MINING_KEY.method_1434());
        client.releaseKey(71);

        open(client);
        click(client, "激活按键");
        // Mouse button index 1 becomes the binding, while the label counts from one and shows
        // Button 2.
        client.click(0, 0, 1);
        assertEquals(class_3675.class_307.field_1672.method_1447(1), KeyBindings.CHAIN_MINING_KEY.boundKey());
        assertEquals("激活按键: Button 2", widget(client, "激活按键").message().getString());
        client.pressKey(256);
        client.click(0, 0, 1);
        assertTrue(KeyBindings.CHAIN_MINING_KEY.method_1434());
    }

    @Test
    void eachOnOffButtonFlipsItsValueAndLabel() {
        // Each entry is clicked twice, expecting false and then true, so each option starts on.
        // When on, the range option shows 全部方块 where the others show 开.
        Map<String, BooleanSupplier> buttons = Map.of("消耗耐久: ", () -> data.consumeDurability, "消耗饥饿: ",
                () -> data.consumeHunger, "直接存入背包: ", () -> data.directToInventory, "连锁范围: ", () -> data.enableAllBlocks);
        buttons.forEach((label, value) -> {
            for (boolean on : new boolean[] {false, true}) {
                click(client, label);
                assertEquals(on, value.getAsBoolean(), label);
                String shown = widget(client, label).message().getString();
                assertEquals(on, shown.endsWith("开") || shown.endsWith("全部方块"), shown);
            }
        });
    }
}
