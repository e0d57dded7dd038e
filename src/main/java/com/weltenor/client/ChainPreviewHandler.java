/*
 * Holds the client's current chain preview in static state. setPreviewBlocks stores its own copy
 * of the positions and caches their bounding box. clearPreview resets all three fields together.
 * The getters read that state, and getPreviewBlocks returns a copy, so callers cannot change the
 * stored set through it.
 */
package com.weltenor.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_238;

@Environment(EnvType.CLIENT)
public class ChainPreviewHandler {
    private static Set<class_2338> previewBlocks = new HashSet<>();
    private static class_238 cachedBoundingBox = null;
    private static boolean hasPreview = false;

    /**
     * 每 tick 更新一次预览（如果需要的话可以在这里添加逻辑）
     */
    public static void tick() {
        // 目前不需要额外的 tick 处理
    }

    /**
     * 设置要预览的方块集合
     * @param blocks 服务端发送的方块位置集合
     */
    public static void setPreviewBlocks(Set<class_2338> blocks) {
        // Null or empty input clears instead of storing an empty set. So whenever hasPreview is
        // true, the set is non-empty and the cached box is non-null.
        if (blocks == null || blocks.isEmpty()) {
            clearPreview();
            return;
        }

        // Because of this copy, later edits to the caller's set do not reach the preview. It also
        // means clearPreview's in-place clear never empties the caller's set.
        previewBlocks = new HashSet<>(blocks);

        // 计算并缓存边界框
        cachedBoundingBox = BoundingBoxCalculator.calculateBoundingBox(previewBlocks);
        hasPreview = true;
    }

    /**
     * 清除预览
     */
    public static void clearPreview() {
        previewBlocks.clear();
        cachedBoundingBox = null;
        hasPreview = false;
    }

    /**
     * 检查是否有活动的预览
     */
    public static boolean hasActivePreview() {
        return hasPreview && !previewBlocks.isEmpty();
    }

    /**
     * 获取当前预览的方块数量
     */
    public static int getPreviewBlockCount() {
        return previewBlocks.size();
    }

    /**
     * 获取缓存的边界框
     */
    public static class_238 getBoundingBox() {
        return cachedBoundingBox;
    }

    /**
     * 获取预览方块集合的副本
     */
    public static Set<class_2338> getPreviewBlocks() {
        return new HashSet<>(previewBlocks);
    }
}
