// Stand-in for the game's player: inventory, hunger, reach, messages and fall damage.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    /** How far a player reaches blocks, from the eyes. */
    public static final double BLOCK_REACH = 4.5;

    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    private class_2561 overlayMessage;

    protected class_1657(class_1937 world, UUID uuid) { super(world, uuid); }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hunger; }
    public class_1799 method_6047() { return inventory.selectedStack(); }
    public void setMainHand(class_1799 stack) { inventory.setSelectedStack(stack); }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) overlayMessage = message;
    }

    public class_2561 overlayMessage() { return overlayMessage; }

    /** Whether the block's cube lies within reach (plus extra) of the eyes. */
    public boolean method_56093(class_2338 pos, double extra) {
        class_243 eye = eyePos();
        double dx = Math.max(Math.max(pos.method_10263() - eye.field_1352, 0), eye.field_1352 - (pos.method_10263() + 1));
        double dy = Math.max(Math.max(pos.method_10264() - eye.field_1351, 0), eye.field_1351 - (pos.method_10264() + 1));
        double dz = Math.max(Math.max(pos.method_10260() - eye.field_1350, 0), eye.field_1350 - (pos.method_10260() + 1));
        double reach = BLOCK_REACH + extra;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    /** Takes one health point per block fallen past three; answers whether damage was dealt. */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3) * damageMultiplier);
        if (damage <= 0) return false;
        health = Math.max(0, health - damage);
        return true;
    }

    /** The player lands after falling the given distance. */
    public void land(float fallDistance) {
        method_5747(fallDistance, 1.0f, class_1282.FALL);
    }
}
