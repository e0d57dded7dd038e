/*
 * Geometry helpers for block sets. calculateBoundingBox turns a set of block positions into one
 * axis-aligned box that covers them all. getEdges and getVertices break such a box into its 12
 * edge segments and 8 corners for renderers to walk. Null or empty input makes the first return
 * null and the others return empty lists, so their results can be chained without extra checks.
 */
package com.weltenor.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class BoundingBoxCalculator {

    /**
     * 计算一组方块的边界框
     * @param blocks 方块位置集合
     * @return 包含所有方块的最小边界框，如果集合为空则返回 null
     */
    public static class_238 calculateBoundingBox(Set<class_2338> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            return null;
        }

        // The extremes start at opposite ends of the int range, so the first position alone sets
        // all six bounds.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;

        for (class_2338 pos : blocks) {
            minX = Math.min(minX, pos.method_10263());
            minY = Math.min(minY, pos.method_10264());
            minZ = Math.min(minZ, pos.method_10260());
            maxX = Math.max(maxX, pos.method_10263());
            maxY = Math.max(maxY, pos.method_10264());
            maxZ = Math.max(maxZ, pos.method_10260());
        }

        // Each max gets +1 because a block fills the unit cube starting at its coordinate.
        // Example: blocks at (0,0,0) and (2,5,1) give a box from (0,0,0) to (3,6,2).
        return new class_238(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
    }

    /**
     * 获取边界框的 12 条边
     * @param box 边界框
     * @return 包含 12 条边的列表，每条边由两个顶点组成
     */
    public static List<class_243[]> getEdges(class_238 box) {
        List<class_243[]> edges = new ArrayList<>();

        if (box == null) {
            return edges;
        }

        // 边界框的最小与最大坐标
        double x1 = box.field_1323;  // minX
        double y1 = box.field_1322;  // minY
        double z1 = box.field_1321;  // minZ
        double x2 = box.field_1320;  // maxX
        double y2 = box.field_1325;  // maxY
        double z2 = box.field_1324;  // maxZ

        // 八个顶点
        class_243 v000 = new class_243(x1, y1, z1);
        class_243 v001 = new class_243(x1, y1, z2);
        class_243 v010 = new class_243(x1, y2, z1);
        class_243 v011 = new class_243(x1, y2, z2);
        class_243 v100 = new class_243(x2, y1, z1);
        class_243 v101 = new class_243(x2, y1, z2);
        class_243 v110 = new class_243(x2, y2, z1);
        class_243 v111 = new class_243(x2, y2, z2);

        // X 方向的边（4条）
        edges.add(new class_243[]{v000, v100});
        edges.add(new class_243[]{v001, v101});
        edges.add(new class_243[]{v010, v110});
        edges.add(new class_243[]{v011, v111});

        // Y 方向的边（4条）
        edges.add(new class_243[]{v000, v010});
        edges.add(new class_243[]{v001, v011});
        edges.add(new class_243[]{v100, v110});
        edges.add(new class_243[]{v101, v111});

        // Z 方向的边（4条）
        edges.add(new class_243[]{v000, v001});
        edges.add(new class_243[]{v100, v101});
        edges.add(new class_243[]{v010, v011});
        edges.add(new class_243[]{v110, v111});

        return edges;
    }

    /**
     * 获取边界框的 8 个顶点
     * @param box 边界框
     * @return 8 个顶点的列表
     */
    public static List<class_243> getVertices(class_238 box) {
        List<class_243> vertices = new ArrayList<>();

        if (box == null) {
            return vertices;
        }

        double x1 = box.field_1323;  // minX
        double y1 = box.field_1322;  // minY
        double z1 = box.field_1321;  // minZ
        double x2 = box.field_1320;  // maxX
        double y2 = box.field_1325;  // maxY
        double z2 = box.field_1324;  // maxZ

        // List order follows the binary names, so the index equals 4x+2y+z of the name's digits;
        // for example, v110 sits at index 6.
        vertices.add(new class_243(x1, y1, z1)); // v000
        vertices.add(new class_243(x1, y1, z2)); // v001
        vertices.add(new class_243(x1, y2, z1)); // v010
        vertices.add(new class_243(x1, y2, z2)); // v011
        vertices.add(new class_243(x2, y1, z1)); // v100
        vertices.add(new class_243(x2, y1, z2)); // v101
        vertices.add(new class_243(x2, y2, z1)); // v110
        vertices.add(new class_243(x2, y2, z2)); // v111

        return vertices;
    }
}
