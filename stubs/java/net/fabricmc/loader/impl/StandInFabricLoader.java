// Stand-in for the Fabric loader: the FabricLoader instance (game folder and config folder).
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

public final class StandInFabricLoader implements FabricLoader {
    public static final String GAME_DIR_PROPERTY = "fabric.gameDir";
    public static final StandInFabricLoader INSTANCE = new StandInFabricLoader();

    private StandInFabricLoader() {
    }

    @Override
    public Path getGameDir() {
        // Read at each call here, whereas Fabric's loader fixes the game folder at launch.
        return Path.of(System.getProperty(GAME_DIR_PROPERTY, "")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot create " + dir, e);
        }
    }
}
