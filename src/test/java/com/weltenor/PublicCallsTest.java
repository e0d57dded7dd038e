package com.weltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltenor.client.BoundingBoxCalculator;
import com.weltenor.client.ParticleRenderer;
import com.weltenor.handler.DurabilityManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Jobs 11 to 13: the public calls for particles, box math and durability. */
class PublicCallsTest {
    /**
     * Tolerance for comparing coordinates that come from repeated floating-point steps along an
     * edge.
     */
    static boolean near(double a, double b) { return Math.abs(a - b) < 1e-9; }

    /** Within the box, on its bounds in at least two axes. */
    static boolean onEdge(class_638.Particle p, class_238 b) {
        // Counts the axes in which the particle sits on one of the box's two bounds: two such axes
        // put it on an edge line, and three put it on a corner.
        int bounds = 0;
        // For each axis the triple is the particle coordinate, then the box field used as its
        // lower bound, then the one used as its upper bound.
        for (double[] c : new double[][] {{p.x(), b.field_1323, b.field_1320}, {p.y(), b.field_1322, b.field_1325}, {p.z(), b.field_1321, b.field_1324}}) {
            // Anything outside the box by more than the tolerance is rejected at once, whatever
            // its other axes are.
            if (c[0] < c[1] - 1e-9 || c[0] > c[2] + 1e-9) return false;
            if (near(c[0], c[1]) || near(c[0], c[2])) bounds++;
        }
        // The velocity must also be zero.
        return bounds >= 2 && p.vx() == 0 && p.vy() == 0 && p.vz() == 0;
    }

    @Test
    void particlesLineTheTwelveEdgesAtTheSpacing() {
        // A fresh game, so the particle list starts with only this test's particles.
        class_638 world = new TestGame().client.field_1687;
        class_238 box = new class_238(0, 0, 0, 1, 2, 3);
        ParticleRenderer.renderBoundingBoxParticles(world, box);
        // 0.5 apart, ends included: 4 edges each of 3, 5 and 7 particles
        assertEquals(60, world.particles.size());
        assertTrue(world.particles.stream().allMatch(p -> onEdge(p, box)));
        // Corners are shared by three edges, so the 8 corners are counted three times in the 60
        // and distinct positions are 60 - 16 = 44; scaling by 4 and rounding turns the 0.5-step
        // coordinates into exact keys.
        assertEquals(44, world.particles.stream().map(p -> Math.round(p.x() * 4) + " " + Math.round(p.y() * 4) + " " + Math.round(p.z() * 4)).distinct().count());
        world.particles.clear();
        // With spacing 1 the edges of length 1, 2 and 3 get 2, 3 and 4 particles, so 4 * (2 + 3 +
        // 4) = 36.
        ParticleRenderer.renderBoundingBoxParticles(world, box, 1);
        assertEquals(36, world.particles.size());
        world.particles.clear();
        // A spacing of zero or below must spawn nothing rather than loop forever or fail.
        ParticleRenderer.renderBoundingBoxParticles(world, box, 0);
        ParticleRenderer.renderBoundingBoxParticles(world, box, -1);
        assertEquals(0, world.particles.size());
    }

    @Test
    void boxOfASetWithItsEdgesAndCorners() {
        // The box spans each block's whole cube: x from -1 to 2 + 1 = 3, y from 0 to 5 + 1 = 6, z
        // from 0 to 3 + 1 = 4.
        class_238 box = BoundingBoxCalculator.calculateBoundingBox(Set.of(new class_2338(0, 0, 0), new class_2338(2, 1, 0), new class_2338(-1, 5, 3)));
        assertEquals(List.of(-1.0, 0.0, 0.0, 3.0, 6.0, 4.0), List.of(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324));
        // Comparing by text makes sure the 8 corners are all different points, not repeats of one.
        List<String> corners = BoundingBoxCalculator.getVertices(box).stream().map(Object::toString).distinct().toList();
        assertEquals(8, corners.size());
        // Each corner takes every coordinate from one of the two bounds of its axis.
        assertTrue(BoundingBoxCalculator.getVertices(box).stream().allMatch(v -> (v.field_1352 == -1 || v.field_1352 == 3)
                && (v.field_1351 == 0 || v.field_1351 == 6) && (v.field_1350 == 0 || v.field_1350 == 4)));
        List<class_243[]> edges = BoundingBoxCalculator.getEdges(box);
        // Endpoint pairs are keyed in the order given, so 12 distinct keys means 12 different
        // edges.
        assertEquals(12, edges.stream().map(e -> e[0] + "-" + e[1]).distinct().count());
        // Each edge joins two known corners that differ in exactly one axis, so it runs along that
        // axis.
        assertTrue(edges.stream().allMatch(e -> corners.contains(e[0].toString()) && corners.contains(e[1].toString())
                && (e[0].field_1352 != e[1].field_1352 ? 1 : 0) + (e[0].field_1351 != e[1].field_1351 ? 1 : 0) + (e[0].field_1350 != e[1].field_1350 ? 1 : 0) == 1));
        // An empty set or null has no box, and a null box has no corners or edges.
        assertNull(BoundingBoxCalculator.calculateBoundingBox(Set.of()));
        assertNull(BoundingBoxCalculator.calculateBoundingBox(null));
        assertTrue(BoundingBoxCalculator.getEdges(null).isEmpty() && BoundingBoxCalculator.getVertices(null).isEmpty());
    }

    @Test
    void durabilityOfAToolAndUnbreaking() {
        class_1657 player = new TestGame().player;
        class_1799 pickaxe = new class_1799(Vanilla.IRON_PICKAXE, 1);
        // One successful use adds exactly one point of damage.
        assertTrue(DurabilityManager.consumeDurability(pickaxe, player));
        assertEquals(1, pickaxe.method_7919());
        // The iron pickaxe allows 250 in all, so after one use 250 - 1 = 249 remain.
        assertEquals(249, DurabilityManager.getRemainingDurability(pickaxe));
        assertTrue(DurabilityManager.canChainMine(pickaxe));
        // At full damage nothing remains: chain mining is refused and a further use is refused
        // without adding damage.
        pickaxe.setDamage(250);
        assertEquals(0, DurabilityManager.getRemainingDurability(pickaxe));
        assertFalse(DurabilityManager.canChainMine(pickaxe));
        assertFalse(DurabilityManager.consumeDurability(pickaxe, player));
        assertEquals(250, pickaxe.method_7919());
        // An empty stack and an item without durability are never limited: they report
        // Integer.MAX_VALUE left and always allow use.
        for (class_1799 untracked : List.of(class_1799.EMPTY, new class_1799(Vanilla.STICK, 1))) {
            assertTrue(DurabilityManager.canChainMine(untracked) && DurabilityManager.consumeDurability(untracked, player));
            assertEquals(Integer.MAX_VALUE, DurabilityManager.getRemainingDurability(untracked));
        }
        class_1799 unbreaking = new class_1799(Vanilla.IRON_PICKAXE, 1);
        // The stack carries level 3 of the enchantment, which makes only some uses count.
        unbreaking.set(class_9334.field_49633, new class_9304(Map.of(class_1893.field_9119, 3)));
        for (int i = 0; i < 200; i++) DurabilityManager.consumeDurability(unbreaking, player);
        int damage = unbreaking.method_7919(); // about 50: one use in four
        // The bounds leave room for chance around the expected 50 but fail if all 200 uses counted
        // or if none did.
        assertTrue(damage > 10 && damage < 120, "damage " + damage);
    }
}
