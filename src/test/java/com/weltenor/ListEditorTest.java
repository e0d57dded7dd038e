/*
 * Tests the list editor screen reached from the config screen's list tabs. The static block
 * registers three more blocks with display names and one item known only by its id. That way a
 * search for minecraft: finds more blocks than fit, and the tool list has a modded match. The
 * helpers read one rendered frame: suggestions are texts drawn as a name followed by §7 and the id
 * in parentheses, and list rows are texts starting with §7. Clicks land one pixel inside a drawn
 * text. The data field is the live config data, so tests assert on its sets directly.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.*;

import com.weltenor.client.gui.ListEditorScreen;
import com.weltenor.config.WelteNorConfig;

import java.util.List;
import java.util.Set;

import net.minecraft.Language;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Job 10: the list editor, opened from each list tab of the config screen, driven by typing, keys and clicks. */
class ListEditorTest {
    static { // more blocks than one screen of suggestions, and a modded tool known only by its id
        // Each name gives both a translation key and a registry name in lower case: Dirt becomes
        // block.minecraft.dirt and dirt.
        for (String name : List.of("Dirt", "Clay", "Tuff")) {
            Language.put("block.minecraft." + name.toLowerCase(), name);
            class_7923.field_41175.register(name.toLowerCase(), new class_2248(0.5f, "shovel", 0, false, null, 0, class_2248.Kind.SOLID));
        }
        Language.put("item.minecraft.copper_drill", "Copper Drill");
        class_7923.field_41178.register("copper_drill", new class_1792(1, 100));
    }

    private final class_310 client = new TestGame().client;
    private final WelteNorConfig.ConfigData data = WelteNorMod.CONFIG.getData();

    /** Opens the config screen with N and the editor from the list's tab; answers the config screen. */
    private class_437 edit(String list) {
        ConfigScreenTest.open(client);
        // The config screen is captured before the clicks replace the current screen, so a test
        // can check that the editor returns to this very instance.
        class_437 config = client.field_1755;
        ConfigScreenTest.click(client, list);
        ConfigScreenTest.click(client, "编辑" + list);
        return config;
    }

    private void search(String text) {
        class_342 field = (class_342) client.field_1755.children().stream().filter(w -> w instanceof class_342).findFirst().orElseThrow();
        // Focuses the field, presses key 259 once per character of its text, counted once before
        // the loop, then types the new text, so each search starts from an empty field.
        client.click(field.x() + 4, field.y() + 4, 0);
        for (int i = field.method_1882().length(); i > 0; i--) client.pressKey(259);
        client.type(text);
    }

    private List<class_332.Text> texts() {
        return client.renderFrame(0, 0).texts;
    }

    /** The ids of the suggestions shown, drawn as "name §7(id)". */
    private List<String> suggestions() {
        // For Coal Ore §7(minecraft:coal_ore), taking the text after the first '(' and dropping
        // the final character gives minecraft:coal_ore.
        return texts().stream().map(class_332.Text::text).filter(t -> t.contains(" §7("))
                .map(t -> t.substring(t.indexOf('(') + 1, t.length() - 1)).toList();
    }

    /** The ids of the list rows shown. */
    private List<String> rows() {
        // Strips the two-character §7 prefix: §7minecraft:stone gives minecraft:stone.
        return texts().stream().map(class_332.Text::text).filter(t -> t.startsWith("§7")).map(t -> t.substring(2)).toList();
    }

    private void clickText(String part) {
        class_332.Text text = texts().stream().filter(t -> t.text().contains(part)).findFirst().orElseThrow();
        client.click(text.x() + 1, text.y() + 1, 0);
    }

    @Test
    void typingSuggestsBlocksByIdOrNameInAnyCaseAtMostEightLeavingListedOnesOut() {
        edit("方块黑名单");
        // Upper-case _ORE still matches ids, while oak l below matches only the display name Oak
        // Log.
        search("_ORE");
        assertEquals(List.of("minecraft:coal_ore", "minecraft:iron_ore", "minecraft:diamond_ore"), suggestions());
        search("oak l");
        assertEquals(List.of("minecraft:oak_log"), suggestions());
        // More than eight blocks match minecraft:, so the list stops at eight, and the later
        // registrations clay and tuff are left out.
        search("minecraft:");
        assertEquals(List.of("minecraft:air", "minecraft:stone", "minecraft:coal_ore", "minecraft:iron_ore",
                "minecraft:diamond_ore", "minecraft:oak_log", "minecraft:water", "minecraft:dirt"), suggestions());
    }

    @Test
    void toolListSuggestsToolsOnly() {
        edit("工具黑名单");
        search("iron");
        assertEquals(List.of("minecraft:iron_pickaxe", "minecraft:iron_axe", "minecraft:iron_sword"), suggestions());
        search("DRILL");
        assertEquals(List.of("minecraft:copper_drill"), suggestions());
        // Enter adds the suggestion's id, so the set holds minecraft:copper_drill rather than the
        // typed DRILL. An id already in the list is no longer suggested.
        client.pressKey(257);
        assertEquals(Set.of("minecraft:copper_drill"), data.toolBlacklist);
        search("drill");
        assertEquals(List.of(), suggestions());
    }

    @Test
    void arrowsThenEnterTabAClickAndTheAddButtonEachAddIntoTheConfigSet() {
        edit("方块黑名单");
        search("_ore");
        // The arrow presses must leave the second suggestion, iron ore, selected when Enter adds
        // it. The next Tab adds the first suggestion, coal ore, and a click on a suggestion adds
        // oak log.
        for (int key : new int[] {264, 264, 264, 264, 265, 257}) client.pressKey(key);
        assertTrue(data.blockBlacklist.contains("minecraft:iron_ore"));
        search("_ore");
        client.pressKey(258);
        assertTrue(data.blockBlacklist.contains("minecraft:coal_ore"));
        search("o");
        clickText("(minecraft:oak_log)");
        assertTrue(data.blockBlacklist.contains("minecraft:oak_log"));
        search("stone");
        ConfigScreenTest.click(client, "添加");
        // Thirteen ids means nine defaults plus these four. The first test shows all four
        // suggested in this same editor, so none of them was listed by default.
        assertEquals(13, data.blockBlacklist.size());
        assertTrue(data.blockBlacklist.contains("minecraft:stone"));
    }

    @Test
    void rawTextGetsMinecraftUnlessNamespacedAndEmptyTextAddsNothing() {
        edit("方块白名单");
        // Text with a namespace is kept as typed on Enter, while gem_ore, which has none, gets
        // minecraft: when added with the button.
        search("mod:gem_ore");
        client.pressKey(257);
        search("gem_ore");
        ConfigScreenTest.click(client, "添加");
        assertTrue(data.enabledBlocks.containsAll(List.of("mod:gem_ore", "minecraft:gem_ore")));
        int size = data.enabledBlocks.size();
        // With an empty field, neither Enter nor the add button may add anything.
        search("");
        client.pressKey(257);
        ConfigScreenTest.click(client, "添加");
        assertEquals(size, data.enabledBlocks.size());
    }

    @Test
    void crossRemovesARowAndTheWheelScrollsWithinBounds() {
        edit("方块白名单");
        int size = data.enabledBlocks.size();
        // Scrolling up at the top must not move past the first rows; the following step down
        // leaves acacia_log on top.
        client.scroll(200, 150, 1);
        client.scroll(200, 150, -1);
        assertEquals("minecraft:acacia_log", rows().get(0));
        // As many steps down as there are entries go past the end, yet eight rows stay shown, with
        // warped_stem last.
        for (int i = 0; i < size; i++) client.scroll(200, 150, -1);
        List<String> rows = rows();
        assertEquals(8, rows.size());
        assertEquals("minecraft:warped_stem", rows.get(7));
        // The first drawn cross belongs to the top row, whose id must leave the set.
        clickText("×");
        assertFalse(data.enabledBlocks.contains(rows.get(0)));
        assertEquals(size - 1, data.enabledBlocks.size());
    }

    @Test
    void escHidesTheSuggestionsAndDoneReturnsToTheConfigScreenOnTheSameTab() {
        class_437 config = edit("方块黑名单");
        search("o");
        // Escape only hides the suggestions; the editor stays open.
        client.pressKey(256);
        assertEquals(List.of(), suggestions());
        assertInstanceOf(ListEditorScreen.class, client.field_1755);
        ConfigScreenTest.click(client, "完成");
        assertSame(config, client.field_1755);
        // The config screen comes back on the blocklist tab, still drawn with the §e prefix.
        assertTrue(client.renderFrame(0, 0).showsText("§e方块黑名单"));
    }
}
