// Stand-in for the game's client interaction manager: attacking a block, breaking progress, cancelling,
// and the break, which the integrated server then carries out for the player.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private class_2338 field_3714 = new class_2338(0, -1, 0); // currentBreakingBlockPos
    private boolean field_3717; // breakingBlock
    private float progress;

    public class_636(class_310 client) { this.client = client; }

    public boolean method_2910(class_2338 pos, class_2350 direction) { // attackBlock
        if (client.field_1687.method_8320(pos).method_26215()) return false;
        field_3714 = pos;
        field_3717 = true;
        progress = 0;
        return true;
    }

    /** Called each tick the attack key is held on the block; true while breaking goes on. */
    public boolean method_2902(class_2338 pos, class_2350 direction) { // updateBlockBreakingProgress
        if (!field_3717 || !pos.equals(field_3714)) return method_2910(pos, direction);
        class_2680 state = client.field_1687.method_8320(pos);
        progress += breakingDelta(state);
        if (progress >= 1) {
            field_3717 = false;
            progress = 0;
            method_2899(pos);
        }
        return true;
    }

    public void method_2925() { // cancelBlockBreaking
        field_3717 = false;
        progress = 0;
    }

    public boolean method_2899(class_2338 pos) { // breakBlock
        class_3222 player = client.server().player(client.field_1724.method_5667());
        return client.server().breakBlock(player, pos);
    }

    public boolean isBreaking() { return field_3717; }

    /** The share of the block broken per tick: tool speed over hardness, much slower without a needed tool. */
    private float breakingDelta(class_2680 state) {
        float hardness = state.method_26204().hardness();
        if (hardness < 0) return 0;
        if (hardness == 0) return 1;
        class_1799 tool = client.field_1724.method_6047();
        float speed = tool.method_7960() ? 1 : tool.method_7909().miningSpeed(state);
        boolean canHarvest = !state.method_29291() || tool.method_7951(state);
        return speed / hardness / (canHarvest ? 30 : 100);
    }
}
