// Stand-in for the game's client world: it keeps the particles spawned in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    public record Particle(class_2398.Type type, double x, double y, double z, double vx, double vy, double vz) {}

    public final List<Particle> particles = new ArrayList<>();

    class_638(Map<class_2338, class_2680> blocks) {
        super(blocks, true, null);
    }

    public void method_8406(class_2398.Type type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, vx, vy, vz));
    }
}
