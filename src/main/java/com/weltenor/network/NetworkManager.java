/*
 * Registers both payload types with their codecs, plus the server receiver for preview requests,
 * and provides helpers that push preview or clear packets to a player. registerServerPackets must
 * run before either packet is used. Each request is handled on the server thread: it records the
 * player's activation state, checks the position, then hands off to one shared WelteNorHandler to
 * build and send the preview.
 */
package com.weltenor.network;

import com.weltenor.WelteNorMod;
import com.weltenor.handler.WelteNorHandler;

import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * 网络数据包管理器
 * 负责管理所有自定义网络数据包的注册和处理
 */
public class NetworkManager {
    /**
     * A single instance serves every player and request. Per-player activation state goes through
     * the static setPlayerActivateKeyState.
     */
    private static final WelteNorHandler welteNorHandler = new WelteNorHandler();

    /**
     * 注册所有服务端数据包处理器
     */
    public static void registerServerPackets() {
        // 注册预览数据包发送（服务端→客户端）
        PayloadTypeRegistry.playS2C().register(ChainPreviewPacket.ID, ChainPreviewPacket.CODEC);

        // 注册预览请求数据包（客户端→服务端）
        PayloadTypeRegistry.playC2S().register(PreviewRequestPacket.ID, PreviewRequestPacket.CODEC);

        // 注册预览请求处理器
        ServerPlayNetworking.registerGlobalReceiver(PreviewRequestPacket.ID, NetworkManager::handlePreviewRequest);

        WelteNorMod.LOGGER.info("连锁采集网络数据包已注册");
    }

    /**
     * 处理预览请求数据包
     */
    private static void handlePreviewRequest(PreviewRequestPacket packet, ServerPlayNetworking.Context context) {
        // The values are read from the packet when it arrives and captured by the task queued
        // below.
        class_3222 player = context.player();
        class_2338 pos = packet.pos();
        boolean activateKeyPressed = packet.activateKeyPressed();

        // 在服务端主线程中执行
        context.server().execute(() -> {
            // 检查玩家或位置是否为空
            if (player == null || pos == null) {
                return;
            }

            // 记录玩家是否按住了激活键
            WelteNorHandler.setPlayerActivateKeyState(player.method_5667(), activateKeyPressed);

            class_1937 world = player.method_37908();
            if (world == null) {
                return;
            }

            // 仅处理已加载且在玩家交互范围内的方块
            if (!world.method_22340(pos) || !player.method_56093(pos, 1.0)) {
                return;
            }

            // 获取目标方块状态
            class_2680 state = world.method_8320(pos);

            // 发送预览数据包给客户端（传入激活键状态）
            welteNorHandler.sendPreviewPacket(player, world, pos,
                    state, activateKeyPressed);
        });
    }

    /**
     * 发送预览数据包给客户端
     */
    public static void sendPreviewPacket(class_3222 player, Set<class_2338> blocks) {
        // 检查玩家是否为空
        if (player == null || player.field_13987 == null) {
            return;
        }

        // An empty blocks set sent here reaches the client as a clear, because isClearPacket
        // treats empty as clear.
        ChainPreviewPacket packet = new ChainPreviewPacket(blocks);
        ServerPlayNetworking.send(player, packet);
    }

    /**
     * 发送清除预览数据包给客户端
     */
    public static void sendClearPreviewPacket(class_3222 player) {
        // 检查玩家是否为空
        if (player == null || player.field_13987 == null) {
            return;
        }

        ChainPreviewPacket packet = ChainPreviewPacket.createClearPacket();
        ServerPlayNetworking.send(player, packet);
    }
}
