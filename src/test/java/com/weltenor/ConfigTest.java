/*
 * Checks how WelteNorConfig reads and writes weltenor.json under config in the game dir; each test
 * points the game dir at a new temporary folder and restores it afterwards. The load helper first
 * writes the given JSON, or leaves the disk as it is for null, then builds a new config and calls
 * load. Each result therefore comes from the file rather than from an earlier instance. The cases
 * cover defaults on first load, a save and reload, a partial file, explicit null sets, and empty
 * or malformed text.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltenor.config.WelteNorConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 3: weltenor.json in the config folder of the game dir. */
class ConfigTest {
    private String gameDir;
    private Path file;

    @BeforeEach
    void pointGameDirAtTempFolder() throws Exception {
        // The old value is saved before the property is replaced so the after-each step can put it
        // back.
        gameDir = System.getProperty("fabric.gameDir");
        Path dir = Files.createTempDirectory("weltenor-config");
        System.setProperty("fabric.gameDir", dir.toString());
        file = dir.resolve("config/weltenor.json");
    }

    @AfterEach
    void restoreGameDir() {
        System.setProperty("fabric.gameDir", gameDir);
    }

    private WelteNorConfig load(String json) throws Exception {
        if (json != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json);
        }
        WelteNorConfig config = new WelteNorConfig();
        config.load();
        return config;
    }

    @Test
    void firstLoadWritesDefaultsAndSaveWritesData() throws Exception {
        // With no file yet, load must create one holding the defaults, including 216 for
        // maxChainBlocks.
        WelteNorConfig config = load(null);
        assertTrue(Files.readString(file).contains("\"maxChainBlocks\": 216"));
        assertEquals(216, config.getMaxChainBlocks());

        config.getData().maxChainBlocks = 12;
        config.getData().toolBlacklist.add("minecraft:iron_sword");
        config.save();
        // A second instance proves the saved values came back from disk.
        WelteNorConfig reread = load(null);
        assertEquals(12, reread.getMaxChainBlocks());
        assertTrue(reread.isToolBlacklisted("minecraft:iron_sword"));
    }

    @Test
    void editedFileIsReadAndAFileSetReplacesTheDefaultSet() throws Exception {
        // The blacklist from the file replaces the default one instead of merging with it, so
        // bedrock, blacklisted by default, is gone. enabledBlocks is absent here and keeps its
        // default, including coal_ore.
        WelteNorConfig config = load("{\"maxChainBlocks\": 5, \"directToInventory\": false, \"blockBlacklist\": [\"minecraft:stone\"]}");
        assertEquals(5, config.getMaxChainBlocks());
        assertEquals(false, config.isDirectToInventory());
        assertEquals(Set.of("minecraft:stone"), config.getData().blockBlacklist);
        assertTrue(config.isBlockEnabled("minecraft:coal_ore"), "sets absent from the file keep their defaults");
    }

    @Test
    void emptyOrMalformedFileGivesDefaultsAndNullSetGivesEmptySet() throws Exception {
        WelteNorConfig empty = load("");
        assertEquals(216, empty.getMaxChainBlocks());
        assertTrue(empty.isBlockBlacklisted("minecraft:bedrock"));

        // A null set is read as an empty set, not as the default, so bedrock leaves the blacklist.
        WelteNorConfig nulls = load("{\"enabledBlocks\": null, \"blockBlacklist\": null, \"toolBlacklist\": null}");
        assertEquals(Set.of(), nulls.getEnabledBlocks());
        assertEquals(false, nulls.isBlockBlacklisted("minecraft:bedrock"));
        assertEquals(Set.of(), nulls.getData().toolBlacklist);

        // An unclosed object with a string where a number belongs sends the whole file back to
        // defaults, not only the bad field.
        WelteNorConfig malformed = load("{\"maxChainBlocks\": \"abc\"");
        assertEquals(216, malformed.getMaxChainBlocks());
        assertTrue(malformed.isBlockBlacklisted("minecraft:bedrock"));
    }
}
