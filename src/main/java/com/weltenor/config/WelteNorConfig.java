/*
 * Keeps the chain-mining settings as one Gson-serialised ConfigData and answers the handler's
 * questions about blocks, tools and costs. Until load() runs, the getters return the constructor
 * defaults. When the file is missing or cannot be read or parsed, load() writes those defaults out
 * through save(). canChainMineBlock combines the blacklist, the enableAllBlocks switch and the
 * whitelist into the single yes/no that WelteNorHandler asks before every chain and preview. The
 * sets are matched by exact id strings such as "minecraft:oak_log", built by the handler from the
 * block or item.
 */
package com.weltenor.config;

import com.weltenor.WelteNorMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds one ConfigData read from weltenor.json in the Fabric config directory. The getters read
 * the live instance, so after load() every later call sees the new values.
 */
public class WelteNorConfig {
    /**
     * Pretty printing keeps the saved weltenor.json readable and editable by hand; save() writes
     * with this instance and load() parses with it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "weltenor.json";
    
    /**
     * Gson maps these public fields to JSON keys of the same names and builds the object through
     * the no-arg constructor. Keys absent from the file therefore keep the defaults set here,
     * while a key that is present replaces the whole set rather than adding to the defaults.
     */
    public static class ConfigData {
        /**
         * Cap on how many positions one chain collects; the handler compares it with the size of
         * its collection, so 0 or a negative value gives no chained blocks and no preview.
         */
        public int maxChainBlocks = 216;
        public boolean requireKeyPress = false;
        public boolean consumeDurability = true;
        public boolean consumeHunger = true;
        /**
         * Passed to method_7583 once for each chained block while consumeHunger is true; with the
         * default 0.05, a 40-block chain passes 2.0 in total.
         */
        public float hungerPerBlock = 0.05f;
        public boolean sneakToActivate = true;
        /**
         * When true, canChainMineBlock never looks at enabledBlocks, but blockBlacklist still
         * applies.
         */
        public boolean enableAllBlocks = true;  // 是否启用全部方块连锁采挖
        public boolean directToInventory = true;  // 破坏后物品是否直接进入玩家背包
        public Set<String> enabledBlocks = new HashSet<>();
        public Set<String> blockBlacklist = new HashSet<>();
        /**
         * Starts empty; the handler looks the held item's id up here only when
         * heldItem.method_7960() is false.
         */
        public Set<String> toolBlacklist = new HashSet<>();
        
        public ConfigData() {
            initDefaultWhitelist();
            initDefaultBlacklist();
        }
        
        /**
         * These defaults matter only when enableAllBlocks is false, which it is not by default.
         */
        private void initDefaultWhitelist() {
            enabledBlocks.add("minecraft:coal_ore");
            enabledBlocks.add("minecraft:deepslate_coal_ore");
            enabledBlocks.add("minecraft:iron_ore");
            enabledBlocks.add("minecraft:deepslate_iron_ore");
            enabledBlocks.add("minecraft:copper_ore");
            enabledBlocks.add("minecraft:deepslate_copper_ore");
            enabledBlocks.add("minecraft:gold_ore");
            enabledBlocks.add("minecraft:deepslate_gold_ore");
            enabledBlocks.add("minecraft:redstone_ore");
            enabledBlocks.add("minecraft:deepslate_redstone_ore");
            enabledBlocks.add("minecraft:emerald_ore");
            enabledBlocks.add("minecraft:deepslate_emerald_ore");
            enabledBlocks.add("minecraft:lapis_ore");
            enabledBlocks.add("minecraft:deepslate_lapis_ore");
            enabledBlocks.add("minecraft:diamond_ore");
            enabledBlocks.add("minecraft:deepslate_diamond_ore");
            enabledBlocks.add("minecraft:nether_gold_ore");
            enabledBlocks.add("minecraft:nether_quartz_ore");
            enabledBlocks.add("minecraft:ancient_debris");
            
            enabledBlocks.add("minecraft:oak_log");
            enabledBlocks.add("minecraft:spruce_log");
            enabledBlocks.add("minecraft:birch_log");
            enabledBlocks.add("minecraft:jungle_log");
            enabledBlocks.add("minecraft:acacia_log");
            enabledBlocks.add("minecraft:dark_oak_log");
            enabledBlocks.add("minecraft:mangrove_log");
            enabledBlocks.add("minecraft:cherry_log");
            enabledBlocks.add("minecraft:crimson_stem");
            enabledBlocks.add("minecraft:warped_stem");
            
            enabledBlocks.add("minecraft:oak_leaves");
            enabledBlocks.add("minecraft:spruce_leaves");
            enabledBlocks.add("minecraft:birch_leaves");
            enabledBlocks.add("minecraft:jungle_leaves");
            enabledBlocks.add("minecraft:acacia_leaves");
            enabledBlocks.add("minecraft:dark_oak_leaves");
            enabledBlocks.add("minecraft:mangrove_leaves");
            enabledBlocks.add("minecraft:cherry_leaves");
            enabledBlocks.add("minecraft:azalea_leaves");
            enabledBlocks.add("minecraft:flowering_azalea_leaves");
            
            enabledBlocks.add("minecraft:glowstone");
            enabledBlocks.add("minecraft:gravel");
            enabledBlocks.add("minecraft:sand");
            enabledBlocks.add("minecraft:red_sand");
        }
        
        /**
         * Entries here win over both enableAllBlocks and the whitelist.
         */
        private void initDefaultBlacklist() {
            blockBlacklist.add("minecraft:bedrock");
            blockBlacklist.add("minecraft:spawner");
            blockBlacklist.add("minecraft:end_portal_frame");
            blockBlacklist.add("minecraft:command_block");
            blockBlacklist.add("minecraft:chain_command_block");
            blockBlacklist.add("minecraft:repeating_command_block");
            blockBlacklist.add("minecraft:structure_block");
            blockBlacklist.add("minecraft:jigsaw");
            blockBlacklist.add("minecraft:barrier");
        }
    }
    
    /**
     * Starts as defaults so the getters give usable values before load(); load() swaps this
     * reference rather than mutating the old object.
     */
    private ConfigData data = new ConfigData();
    
    /**
     * A file that parses is kept as it is and not rewritten, so settings absent from it exist only
     * in memory. A file that fails to read or parse is overwritten with defaults, and its contents
     * are lost.
     */
    public void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                data = GSON.fromJson(json, ConfigData.class);
                // 空文件时 Gson 返回 null
                if (data == null) {
                    data = new ConfigData();
                }
                // If parsing leaves a set null, it gets an empty set, not the default list; a null
                // enabledBlocks therefore means nothing is whitelisted.
                if (data.enabledBlocks == null) {
                    data.enabledBlocks = new HashSet<>();
                }
                if (data.blockBlacklist == null) {
                    data.blockBlacklist = new HashSet<>();
                }
                if (data.toolBlacklist == null) {
                    data.toolBlacklist = new HashSet<>();
                }
                WelteNorMod.LOGGER.info("配置文件加载成功");
            } catch (IOException | JsonParseException e) {
                WelteNorMod.LOGGER.error("加载配置文件失败，使用默认配置", e);
                data = new ConfigData();
                save();
            }
        } else {
            WelteNorMod.LOGGER.info("配置文件不存在，创建默认配置");
            save();
        }
    }
    
    /**
     * Writes whatever data holds now, including changes made through getData() or
     * getEnabledBlocks(), and replaces the whole file; a write failure is only logged, and the
     * in-memory settings stay in effect.
     */
    public void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        try {
            Files.writeString(configPath, GSON.toJson(data));
            WelteNorMod.LOGGER.info("配置文件保存成功");
        } catch (IOException e) {
            WelteNorMod.LOGGER.error("保存配置文件失败", e);
        }
    }
    
    public int getMaxChainBlocks() {
        return data.maxChainBlocks;
    }
    
    public boolean isRequireKeyPress() {
        return data.requireKeyPress;
    }
    
    public boolean isConsumeDurability() {
        return data.consumeDurability;
    }
    
    public boolean isConsumeHunger() {
        return data.consumeHunger;
    }
    
    public float getHungerPerBlock() {
        return data.hungerPerBlock;
    }
    
    public boolean isSneakToActivate() {
        return data.sneakToActivate;
    }
    
    /**
     * Returns the live set, not a copy; changes through it apply at once and reach the file only
     * after save().
     */
    public Set<String> getEnabledBlocks() {
        return data.enabledBlocks;
    }
    
    /**
     * Checks the whitelist alone; unlike canChainMineBlock it ignores enableAllBlocks and the
     * blacklist.
     */
    public boolean isBlockEnabled(String blockId) {
        return data.enabledBlocks.contains(blockId);
    }
    
    /**
     * A later load() replaces this object, so a reference kept from here stops reflecting the
     * active settings.
     */
    public ConfigData getData() {
        return data;
    }
    
    public boolean isEnableAllBlocks() {
        return data.enableAllBlocks;
    }
    
    public boolean isBlockBlacklisted(String blockId) {
        return data.blockBlacklist.contains(blockId);
    }
    
    public boolean isToolBlacklisted(String toolId) {
        return data.toolBlacklist.contains(toolId);
    }
    
    public boolean isDirectToInventory() {
        return data.directToInventory;
    }
    
    /**
     * The blacklist comes first. With the defaults, "minecraft:spawner" gives false even though
     * enableAllBlocks is true, and "minecraft:stone" gives true without being whitelisted. With
     * enableAllBlocks false, stone would give false.
     */
    public boolean canChainMineBlock(String blockId) {
        if (data.blockBlacklist.contains(blockId)) {
            return false;
        }
        if (data.enableAllBlocks) {
            return true;
        }
        return data.enabledBlocks.contains(blockId);
    }
}
