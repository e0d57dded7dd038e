// Stand-in for the game's entity: a world, a UUID, a position and sneaking.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1937 world;
    private final UUID uuid;
    private double x, y, z;
    private boolean sneaking;

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * The eyes sit 1.62 above the feet for every entity, sneaking or not; the game's eye height
     * depends on entity type and pose.
     */
    public class_243 eyePos() { return new class_243(x, y + 1.62, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
