// Stand-in for the game's block: hardness, the tool kind and tier it needs, and what it drops.
package net.minecraft;

import java.util.List;

public class class_2248 {
    public enum Kind { AIR, SOLID, FLUID }

    private final float hardness;
    private final String toolKind;
    private final int toolTier;
    private final boolean requiresTool;
    private final class_1792 drop;
    private final int dropCount;
    private final Kind kind;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float hardness, String toolKind, int toolTier, boolean requiresTool, class_1792 drop, int dropCount, Kind kind) {
        this.hardness = hardness;
        this.toolKind = toolKind;
        this.toolTier = toolTier;
        this.requiresTool = requiresTool;
        this.drop = drop;
        this.dropCount = dropCount;
        this.kind = kind;
    }

    public class_2680 defaultState() { return defaultState; }
    public float hardness() { return hardness; }
    public String toolKind() { return toolKind; }
    public int toolTier() { return toolTier; }
    boolean requiresTool() { return requiresTool; }
    Kind kind() { return kind; }

    public class_2561 method_9518() {
        return class_2561.method_43471("block.minecraft." + class_7923.field_41175.method_10221(this).method_12832());
    }

    /** What breaking the block with the tool drops: nothing when it needs a tool that does not suit it. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_2248 block = state.method_26204();
        if (block.drop == null || (block.requiresTool && !tool.method_7951(state))) {
            return List.of();
        }
        return List.of(new class_1799(block.drop, block.dropCount));
    }

    /** Spawns the stack as an item lying in the world at pos. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.method_8608() && !stack.method_7960()) {
            world.droppedItems.add(new class_1937.DroppedItem(pos, stack));
        }
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            method_9609(state, serverWorld, pos, blockEntity, entity, tool).forEach(stack -> method_9577(world, pos, stack));
            state.method_26180(serverWorld, pos, tool, true);
        }
    }
}
