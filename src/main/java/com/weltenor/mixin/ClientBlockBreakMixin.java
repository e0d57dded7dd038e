/*
 * Hooks into class_636's block-breaking methods and sends the server a preview request whenever
 * the targeted block or the activation state changes. The attack hook and the progress hook share
 * lastPreviewRequestPos and lastActivateKeyState, so a held break sends one request instead of one
 * per frame. Cancelling resets both fields and clears the local preview through
 * ChainPreviewHandler. Finishing a break only resets the fields. Activation is true when either
 * the activate key or the player's method_5715 reports true.
 */
package com.weltenor.mixin;

import com.weltenor.client.ChainPreviewHandler;
import com.weltenor.keybind.KeyBindings;
import com.weltenor.network.PreviewRequestPacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientBlockBreakMixin {

    @Shadow
    private class_2338 field_3714; // currentBreakingBlockPos

    @Shadow
    private boolean field_3717; // breakingBlock

    /**
     * Position of the last request sent. Null means nothing is tracked, so the next attack or
     * progress update on any block sends a request.
     */
    @Unique
    private class_2338 lastPreviewRequestPos = null;

    /**
     * Activation state at the time of the last request, compared on every progress update.
     */
    @Unique
    private boolean lastActivateKeyState = false;

    /**
     * 监听方块攻击事件（点击方块时）
     */
    @Inject(method = "method_2910", at = @At("HEAD")) // attackBlock
    private void onAttackBlock(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        // Clicking a new block sends a request here. Clicking the tracked position again sends
        // nothing, because its preview was already requested.
        if (pos != null && !pos.equals(lastPreviewRequestPos)) {
            lastPreviewRequestPos = pos.method_10062();
            lastActivateKeyState = isActivated();
            sendPreviewRequest(pos);
        }
    }

    /**
     * 监听方块破坏进度更新（长按时每帧调用）
     */
    @Inject(method = "method_2902", at = @At("HEAD")) // updateBlockBreakingProgress
    private void onUpdateBlockBreakingProgress(class_2338 pos, class_2350 direction,
            CallbackInfoReturnable<Boolean> cir) {
        boolean currentKeyState = isActivated();

        if (pos != null) {
            // 检查位置变化或准星状态变化
            boolean posChanged = !pos.equals(lastPreviewRequestPos);
            boolean keyStateChanged = currentKeyState != lastActivateKeyState;

            // Example: while holding on the same block, pressing shift turns currentKeyState from
            // false to true, so one request goes out. On the next frame both states match and
            // nothing is sent.
            if (posChanged || keyStateChanged) {
                lastPreviewRequestPos = pos.method_10062();
                lastActivateKeyState = currentKeyState;
                sendPreviewRequest(pos);
            }
        }
    }

    /**
     * 检查连锁激活状态：(激活快捷键或者shift) 就是激活状态
     */
    @Unique
    private boolean isActivated() {
        class_310 client = class_310.method_1551();
        // With no player in field_1724, activation is false, so the packet reports it as off.
        if (client.field_1724 == null) {
            return false;
        }

        // 检查激活快捷键是否被按下
        boolean shortcutKeyPressed = KeyBindings.isWelteNorKeyPressed();
        // 检查shift是否被按下
        boolean shiftPressed = client.field_1724.method_5715();

        // 任意一个满足即为激活
        return shortcutKeyPressed || shiftPressed;
    }

    /**
     * 监听方块破坏取消事件（停止破坏时）
     */
    @Inject(method = "method_2925", at = @At("HEAD")) // cancelBlockBreaking
    private void onCancelBlockBreaking(CallbackInfo ci) {
        clearPreview();
    }

    /**
     * 监听方块破坏完成事件
     */
    @Inject(method = "method_2899", at = @At("RETURN")) // breakBlock
    private void onBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Only the tracking is reset and the preview is left as it is. The next attack, even on
        // the same position, then sends a fresh request.
        lastPreviewRequestPos = null;
        lastActivateKeyState = false;
    }

    /**
     * 发送预览请求到服务端
     */
    @Unique
    private void sendPreviewRequest(class_2338 pos) {
        try {
            // 检查激活键状态
            boolean activateKeyPressed = isActivated();

            PreviewRequestPacket packet = new PreviewRequestPacket(pos, activateKeyPressed);
            ClientPlayNetworking.send(packet);

        } catch (Exception e) {
            // 忽略异常，避免影响游戏运行
        }
    }

    /**
     * 清除预览
     */
    @Unique
    private void clearPreview() {
        // Resetting the tracking means the next attack on any block sends a new request after the
        // preview is cleared.
        lastPreviewRequestPos = null;
        lastActivateKeyState = false;
        ChainPreviewHandler.clearPreview();
    }
}
