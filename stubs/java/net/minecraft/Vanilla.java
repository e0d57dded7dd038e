// Stand-in for the game's vanilla content: a few blocks and items with ids, English names, drops and tools.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class Vanilla {
    public static final class_1792 COAL = item("coal", "Coal", new class_1792(64, 0));
    public static final class_1792 RAW_IRON = item("raw_iron", "Raw Iron", new class_1792(64, 0));
    public static final class_1792 DIAMOND = item("diamond", "Diamond", new class_1792(64, 0));
    public static final class_1792 COBBLESTONE_ITEM = item("cobblestone", "Cobblestone", new class_1792(64, 0));
    public static final class_1792 OAK_LOG_ITEM = item("oak_log", "Oak Log", new class_1792(64, 0));
    public static final class_1792 STICK = item("stick", "Stick", new class_1792(64, 0));
    public static final class_1792 WOODEN_PICKAXE = item("wooden_pickaxe", "Wooden Pickaxe", new class_1766("pickaxe", 0, 2, 59));
    public static final class_1792 IRON_PICKAXE = item("iron_pickaxe", "Iron Pickaxe", new class_1766("pickaxe", 2, 6, 250));
    public static final class_1792 DIAMOND_PICKAXE = item("diamond_pickaxe", "Diamond Pickaxe", new class_1766("pickaxe", 3, 8, 1561));
    public static final class_1792 IRON_AXE = item("iron_axe", "Iron Axe", new class_1766("axe", 2, 6, 250));
    public static final class_1792 IRON_SWORD = item("iron_sword", "Iron Sword", new class_1829(250));
    public static final class_1792 SHEARS = item("shears", "Shears", new class_1820(238));

    public static final class_2248 AIR = block("air", "Air", new class_2248(0, null, 0, false, null, 0, class_2248.Kind.AIR));
    public static final class_2248 STONE = block("stone", "Stone", new class_2248(1.5f, "pickaxe", 0, true, COBBLESTONE_ITEM, 1, class_2248.Kind.SOLID));
    public static final class_2248 BEDROCK = block("bedrock", "Bedrock", new class_2248(-1, null, 0, false, null, 0, class_2248.Kind.SOLID));
    public static final class_2248 COAL_ORE = block("coal_ore", "Coal Ore", new class_2248(3, "pickaxe", 0, true, COAL, 1, class_2248.Kind.SOLID));
    public static final class_2248 IRON_ORE = block("iron_ore", "Iron Ore", new class_2248(3, "pickaxe", 1, true, RAW_IRON, 1, class_2248.Kind.SOLID));
    public static final class_2248 DIAMOND_ORE = block("diamond_ore", "Diamond Ore", new class_2248(3, "pickaxe", 2, true, DIAMOND, 1, class_2248.Kind.SOLID));
    public static final class_2248 OAK_LOG = block("oak_log", "Oak Log", new class_2248(2, "axe", 0, false, OAK_LOG_ITEM, 1, class_2248.Kind.SOLID));
    /**
     * Water shares bedrock's hardness of -1 here; the game gives water a strength of 100.
     */
    public static final class_2248 WATER = block("water", "Water", new class_2248(-1, null, 0, false, null, 0, class_2248.Kind.FLUID));

    /** The server's enchantment registry. */
    public static class_2378.Simple<class_1887> enchantments() {
        // Each call builds a new registry holding only unbreaking; the game keeps one enchantment
        // registry per server, with every enchantment in it.
        class_2378.Simple<class_1887> registry = new class_2378.Simple<>(class_7924.field_41265.value());
        registry.register("unbreaking", new class_1887(3));
        return registry;
    }

    public static class_5455 registryManager() {
        Map<class_2960, class_2378<?>> registries = new HashMap<>();
        registries.put(class_7924.field_41265.value(), enchantments());
        return class_5455.of(registries);
    }

    static void bootstrap() {
        // Loading this class registers the content (see class_7923).
    }

    private static <T extends class_1792> T item(String path, String name, T item) {
        Language.put("item.minecraft." + path, name);
        return class_7923.field_41178.register(path, item);
    }

    private static class_2248 block(String path, String name, class_2248 block) {
        Language.put("block.minecraft." + path, name);
        return class_7923.field_41175.register(path, block);
    }
}
