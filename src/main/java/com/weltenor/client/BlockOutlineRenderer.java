/*
 * Draws a white wireframe around every block position in a set, on the client only.
 * renderBlockOutlines exits early when the set is null or empty, when there is no world, or when a
 * screen is open. Otherwise it sets blending, disables culling, enables depth testing and sets the
 * line width. It fills one line buffer through renderSingleBlockOutline and drawLine, submits it
 * in a single draw, and then restores culling, blending and line width. Each block adds 12 edges,
 * which is 24 vertices.
 */
package com.weltenor.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class BlockOutlineRenderer {

    // 轮廓颜色：半透明白色
    private static final float RED = 1.0f;
    private static final float GREEN = 1.0f;
    private static final float BLUE = 1.0f;
    private static final float ALPHA = 0.8f;

    // 线宽
    private static final float LINE_WIDTH = 2.5f;

    // 轻微偏移量，确保显示在方块表面上方
    private static final double OFFSET = 0.005;

    /**
     * positionMatrix goes onto a fresh matrix stack. Vertices are written relative to cameraPos,
     * so the matrix is applied to coordinates that are already centred on the camera.
     */
    public static void renderBlockOutlines(class_4184 camera, Set<class_2338> blocks, Matrix4f positionMatrix) {
        if (blocks == null || blocks.isEmpty()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }

        // 只在游戏世界中显示，不在 UI 界面中显示
        if (client.field_1755 != null) {
            return;
        }

        class_243 cameraPos = camera.method_19326();

        // 创建姿态矩阵并应用位置矩阵
        class_4587 matrixStack = new class_4587();
        matrixStack.method_34425(positionMatrix);

        // 设置渲染状态
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull(); // 禁用剔除以确保线条可见
        RenderSystem.enableDepthTest(); // 启用深度测试
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.lineWidth(LINE_WIDTH);

        // 创建顶点收集器
        class_289 tessellator = class_289.method_1348();
        // Every block in the set writes into this one buffer, so the whole set costs a single draw
        // call no matter how many blocks it has.
        class_287 buffer = tessellator.method_60827(
            class_293.class_5596.field_29344, // DEBUG_LINES
            class_290.field_1576 // POSITION_COLOR 格式
        );

        Matrix4f matrix = matrixStack.method_23760().method_23761();

        for (class_2338 pos : blocks) {
            renderSingleBlockOutline(buffer, matrix, cameraPos, pos);
        }

        // 绘制顶点
        class_286.method_43433(buffer.method_60800());

        // 恢复渲染状态
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        // Line width goes back to 1.0 so that later line drawing does not inherit the 2.5 used
        // here.
        RenderSystem.lineWidth(1.0f);
    }

    /**
     * 渲染单个方块的轮廓
     */
    private static void renderSingleBlockOutline(class_287 buffer, Matrix4f matrix, class_243 camera, class_2338 pos) {
        // 计算相对于摄像机的坐标
        double x = pos.method_10263() - camera.field_1352;
        double y = pos.method_10264() - camera.field_1351;
        double z = pos.method_10260() - camera.field_1350;

        // 方块的边界（轻微扩大一点避免Z-fighting）
        float minX = (float) (x - OFFSET);
        float minY = (float) (y - OFFSET);
        float minZ = (float) (z - OFFSET);
        float maxX = (float) (x + 1 + OFFSET);
        float maxY = (float) (y + 1 + OFFSET);
        float maxZ = (float) (z + 1 + OFFSET);

        // 绘制12条边（使用 DEBUG_LINES 模式，每两个点连成一条线）

        // Bottom face (4 edges) - y = minY
        drawLine(buffer, matrix, minX, minY, minZ, maxX, minY, minZ);
        drawLine(buffer, matrix, maxX, minY, minZ, maxX, minY, maxZ);
        drawLine(buffer, matrix, maxX, minY, maxZ, minX, minY, maxZ);
        drawLine(buffer, matrix, minX, minY, maxZ, minX, minY, minZ);

        // Top face (4 edges) - y = maxY
        drawLine(buffer, matrix, minX, maxY, minZ, maxX, maxY, minZ);
        drawLine(buffer, matrix, maxX, maxY, minZ, maxX, maxY, maxZ);
        drawLine(buffer, matrix, maxX, maxY, maxZ, minX, maxY, maxZ);
        drawLine(buffer, matrix, minX, maxY, maxZ, minX, maxY, minZ);

        // Vertical edges (4 edges)
        drawLine(buffer, matrix, minX, minY, minZ, minX, maxY, minZ);
        drawLine(buffer, matrix, maxX, minY, minZ, maxX, maxY, minZ);
        drawLine(buffer, matrix, maxX, minY, maxZ, maxX, maxY, maxZ);
        drawLine(buffer, matrix, minX, minY, maxZ, minX, maxY, maxZ);
    }

    /**
     * 绘制一条线（两个点）
     */
    private static void drawLine(class_287 buffer, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2) {
        // Each call emits exactly two vertices, and line mode joins them in pairs, so the buffer
        // always holds an even count and the segments never run together.
        buffer.method_22918(matrix, x1, y1, z1)
              .method_22915(RED, GREEN, BLUE, ALPHA);
        buffer.method_22918(matrix, x2, y2, z2)
              .method_22915(RED, GREEN, BLUE, ALPHA);
    }
}
