// Stand-in for the game's living entity: health.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    protected float health = 20;

    protected class_1309(class_1937 world, UUID uuid) { super(world, uuid); }

    public float health() { return health; }
}
