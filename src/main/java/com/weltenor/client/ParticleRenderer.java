/*
 * Outlines a box with particles that do not move, placed along the 12 edges that
 * BoundingBoxCalculator.getEdges returns. Both overloads walk each edge in equal steps and spawn a
 * particle at every step. The first uses a spacing of 0.5, and the second takes a spacing from the
 * caller, which must be positive. rendering is a static flag that drawing sets and only
 * stopRendering clears.
 */
package com.weltenor.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class ParticleRenderer {

    private static boolean rendering = false;
    private static final double PARTICLE_SPACING = 0.5; // 粒子之间的间距

    /**
     * 在边界框的边缘生成粒子
     * @param world 客户端世界
     * @param box 边界框
     */
    public static void renderBoundingBoxParticles(class_638 world, class_238 box) {
        if (world == null || box == null) {
            return;
        }

        rendering = true;

        // 获取所有边
        List<class_243[]> edges = BoundingBoxCalculator.getEdges(box);

        for (class_243[] edge : edges) {
            renderEdgeParticles(world, edge[0], edge[1]);
        }
    }

    /**
     * 在一条边上生成粒子
     * @param world 客户端世界
     * @param start 边的起点
     * @param end 边的终点
     */
    private static void renderEdgeParticles(class_638 world, class_243 start, class_243 end) {
        // The count is floor(length / spacing), kept at least 1, and step is length / count, so
        // particles spread evenly and land on both ends. Example: an edge of 3 gives 6 steps of
        // 0.5 and 7 particles. An edge of 0.3 gives 1 step of 0.3 and 2 particles.
        double length = start.method_1022(end);
        int particleCount = Math.max(1, (int)(length / PARTICLE_SPACING));

        class_243 direction = end.method_1020(start).method_1029();
        double step = length / particleCount;

        // The loop runs to count inclusive, so both endpoints get a particle. Each corner is
        // shared by three edges and so gets three particles.
        for (int i = 0; i <= particleCount; i++) {
            class_243 pos = start.method_1019(direction.method_1021(step * i));

            // 在该位置生成粒子
            world.method_8406(
                class_2398.field_11207,
                pos.field_1352,
                pos.field_1351,
                pos.field_1350,
                0.0, 0.0, 0.0  // 速度为零，粒子不会移动
            );
        }
    }

    /**
     * 停止渲染粒子
     */
    public static void stopRendering() {
        rendering = false;
    }

    /**
     * 检查是否正在渲染粒子
     */
    public static boolean isRendering() {
        return rendering;
    }

    /**
     * 在边界框的边缘生成粒子（使用自定义间距）
     * @param world 客户端世界
     * @param box 边界框
     * @param spacing 粒子间距
     */
    public static void renderBoundingBoxParticles(class_638 world, class_238 box, double spacing) {
        // Spacing of zero or less is refused, because zero would push each edge's particle count
        // to Integer.MAX_VALUE.
        if (world == null || box == null || spacing <= 0) {
            return;
        }

        rendering = true;

        // 获取所有边
        List<class_243[]> edges = BoundingBoxCalculator.getEdges(box);

        for (class_243[] edge : edges) {
            renderEdgeParticlesWithSpacing(world, edge[0], edge[1], spacing);
        }
    }

    /**
     * 在一条边上生成粒子（使用自定义间距）
     */
    private static void renderEdgeParticlesWithSpacing(class_638 world, class_243 start, class_243 end, double spacing) {
        double length = start.method_1022(end);
        int particleCount = Math.max(1, (int)(length / spacing));

        class_243 direction = end.method_1020(start).method_1029();
        double step = length / particleCount;

        for (int i = 0; i <= particleCount; i++) {
            class_243 pos = start.method_1019(direction.method_1021(step * i));

            // 在该位置生成粒子
            world.method_8406(
                class_2398.field_11207,
                pos.field_1352,
                pos.field_1351,
                pos.field_1350,
                0.0, 0.0, 0.0  // 速度为零，粒子不会移动
            );
        }
    }
}
