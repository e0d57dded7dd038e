/*
 * Tests the client's outline preview. Each test places four coal blocks, plus one coal block and
 * one stone that must stay out, and gives the player an iron pickaxe. attack starts breaking a
 * block on its upper face, ticks once and returns the outline's vertex count from the harness. So
 * 96 means four blocks at 24 vertices each, and 48 means two.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 4: attacking a block asks the server for the chain, and the next frame outlines it. */
class PreviewTest {
    final TestGame g = new TestGame();
    // Joined through an edge, a face and a corner; coal two blocks away and stone next to it stay out.
    final List<class_2338> vein = List.of(new class_2338(1, 64, 0), new class_2338(2, 65, 0), new class_2338(2, 65, 1), new class_2338(3, 64, 2));

    @BeforeEach
    void setUp() {
        vein.forEach(p -> g.place(Vanilla.COAL_ORE, p));
        g.place(Vanilla.COAL_ORE, new class_2338(5, 64, 2));
        g.place(Vanilla.STONE, new class_2338(1, 63, 0));
        g.hold(Vanilla.IRON_PICKAXE);
    }

    int attack(class_2338 pos) {
        g.client.field_1761.method_2910(pos, class_2350.UP);
        g.client.tick();
        return g.outlineVertices();
    }

    /**
     * Rounding to three decimals lets computed and drawn coordinates match despite floating-point
     * error.
     */
    static String key(double x, double y, double z) { return String.format("%.3f %.3f %.3f", x, y, z); }

    @Test
    void sneakAttackOutlinesWholeClusterInOneBatch() {
        g.client.field_1724.setSneaking(true);
        attack(vein.get(0));
        assertEquals(1, class_286.DRAWN.size());
        List<class_287.Vertex> drawn = class_286.DRAWN.get(0).vertices();
        assertTrue(drawn.stream().allMatch(v -> v.red() == 1 && v.green() == 1 && v.blue() == 1));
        // Each block's 12 edges meet 3 at each of its 8 corners, the corners 0.005 outside the block, seen from the eye.
        class_243 eye = g.client.field_1724.eyePos();
        Map<String, Long> corners = new HashMap<>();
        // Bit 0 of i picks the x side, bit 1 the y side and bit 2 the z side. An offset of 0 or
        // 1.01, less 0.005, puts each corner at -0.005 or 1.005 from the block, relative to the
        // eye, and each corner is counted three times.
        for (class_2338 b : vein) for (int i = 0; i < 8; i++) {
            corners.merge(key(b.method_10263() - eye.field_1352 + (i & 1) * 1.01 - 0.005, b.method_10264() - eye.field_1351
                    + (i >> 1 & 1) * 1.01 - 0.005, b.method_10260() - eye.field_1350 + (i >> 2) * 1.01 - 0.005), 3L, Long::sum);
        }
        // Comparing the full count per position checks both that every corner is drawn three times
        // and that nothing else is drawn.
        assertEquals(corners, drawn.stream().collect(Collectors.groupingBy(v -> key(v.x(), v.y(), v.z()), Collectors.counting())));
        assertTrue(RenderSystem.lineWidth == 1 && !RenderSystem.blend && RenderSystem.cull, "render state restored");
    }

    @Test
    void notActivatedDrawsNothingUntilTheKeyIsPressedMidBreak() {
        // Without sneaking no outline appears. Pressing key 96 mid-break and continuing the break
        // must then outline all four blocks.
        assertEquals(0, attack(vein.get(0)));
        g.client.pressKey(96);
        g.client.field_1761.method_2902(vein.get(0), class_2350.UP);
        g.client.tick();
        assertEquals(96, g.outlineVertices());
    }

    @Test
    void blockOutOfReachGetsNoPreview() {
        g.place(Vanilla.COAL_ORE, new class_2338(7, 64, 0));
        g.client.field_1724.setSneaking(true);
        assertEquals(0, attack(new class_2338(7, 64, 0)));
    }

    @Test
    void openScreenHidesThePreviewAndCancelClearsIt() {
        g.client.field_1724.setSneaking(true);
        assertEquals(96, attack(vein.get(0)));
        // An open screen hides the outline. Closing it shows the outline again without a new
        // attack, and cancelling the break clears it.
        g.client.method_1507(new class_437(class_2561.method_43471("test")) {});
        assertEquals(0, g.outlineVertices());
        g.client.method_1507(null);
        assertEquals(96, g.outlineVertices());
        g.client.field_1761.method_2925();
        assertEquals(0, g.outlineVertices());
    }

    @Test
    void previewIsCappedAtMaxChainBlocks() {
        WelteNorMod.CONFIG.getData().maxChainBlocks = 2;
        g.client.field_1724.setSneaking(true);
        // A cap of 2 leaves two blocks, which is 48 vertices.
        assertEquals(48, attack(vein.get(0)));
    }
}
