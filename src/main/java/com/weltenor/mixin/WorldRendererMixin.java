/*
 * Draws the chain preview outlines after the world render method (method_22710) returns, using the
 * camera and position matrix that call received. Nothing is drawn while a screen is open
 * (field_1755 is not null), when ChainPreviewHandler reports no active preview, or when the
 * preview set is null or empty.
 */
package com.weltenor.mixin;

import com.weltenor.client.BlockOutlineRenderer;
import com.weltenor.client.ChainPreviewHandler;

import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {

    @Inject(method = "method_22710", at = @At("RETURN")) // render
    private void onRenderWorld(class_9779 tickCounter, boolean shouldRenderOutline,
            class_4184 camera, class_757 gameRenderer,
            class_765 lightmapTextureManager,
            Matrix4f positionMatrix, Matrix4f projectionMatrix,
            CallbackInfo ci) {

        // 打开界面时不渲染；检查是否有活跃的预览
        if (class_310.method_1551().field_1755 != null)
            return;
        if (!ChainPreviewHandler.hasActivePreview()) {
            return;
        }

        // 获取预览方块
        Set<class_2338> previewBlocks = ChainPreviewHandler.getPreviewBlocks();
        // The set itself is also checked, so BlockOutlineRenderer only ever receives a non-empty
        // set.
        if (previewBlocks == null || previewBlocks.isEmpty()) {
            return;
        }

        // 使用BlockOutlineRenderer渲染所有预览方块
        BlockOutlineRenderer.renderBlockOutlines(camera, previewBlocks, positionMatrix);
    }

}
