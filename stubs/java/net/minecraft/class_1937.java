// Stand-in for the game's world: block states by position (air elsewhere), its players and the items lying in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    /** Chunks within this many chunks of a player are loaded. */
    public static final int VIEW_DISTANCE = 8;

    public record DroppedItem(class_2338 pos, class_1799 stack) {}

    protected final Map<class_2338, class_2680> blocks;
    private final boolean client;
    private final class_5455 registries;
    public final List<class_1657> players = new ArrayList<>();
    public final List<DroppedItem> droppedItems = new ArrayList<>();

    protected class_1937(Map<class_2338, class_2680> blocks, boolean client, class_5455 registries) {
        this.blocks = blocks;
        this.client = client;
        this.registries = registries;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : Vanilla.AIR.defaultState();
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public class_2586 method_8321(class_2338 pos) { return null; }

    public boolean method_8608() { return client; }

    public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos) != null; }

    /**
     * Loaded here means within 8 chunks of some player on both axes; the game asks its chunk
     * manager instead.
     */
    public boolean method_22340(class_2338 pos) {
        int chunkX = pos.method_10263() >> 4, chunkZ = pos.method_10260() >> 4;
        for (class_1657 player : players) {
            class_2338 at = player.method_24515();
            if (Math.abs((at.method_10263() >> 4) - chunkX) <= VIEW_DISTANCE && Math.abs((at.method_10260() >> 4) - chunkZ) <= VIEW_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    public class_5455 method_30349() { return registries; }
}
