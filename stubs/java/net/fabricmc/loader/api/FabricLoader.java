// Stand-in for the Fabric loader's API: where the game and its config files live.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.loader.impl.StandInFabricLoader;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return StandInFabricLoader.INSTANCE;
    }

    /** The game folder: system property {@code fabric.gameDir}, read at every call, else the working directory. */
    Path getGameDir();

    /** {@code <game dir>/config}, created when missing. */
    Path getConfigDir();
}
