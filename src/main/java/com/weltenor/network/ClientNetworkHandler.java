/*
 * Registers the client receiver for ChainPreviewPacket and turns each packet into a change to
 * ChainPreviewHandler's state. Work runs through context.client().execute, then either clears the
 * preview or replaces it with the packet's full block set.
 */
package com.weltenor.network;

import com.weltenor.WelteNorMod;
import com.weltenor.client.ChainPreviewHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * 客户端网络数据包处理器
 * 负责处理来自服务端的数据包
 */
@Environment(EnvType.CLIENT)
public class ClientNetworkHandler {

    /**
     * 注册所有客户端数据包处理器
     */
    public static void registerClientPackets() {
        // 注册预览数据包接收器
        ClientPlayNetworking.registerGlobalReceiver(ChainPreviewPacket.ID,
                ClientNetworkHandler::handleChainPreviewPacket);

        WelteNorMod.LOGGER.info("连锁采集客户端网络处理器已注册");
    }

    /**
     * 处理连锁采集预览数据包
     */
    private static void handleChainPreviewPacket(ChainPreviewPacket packet, ClientPlayNetworking.Context context) {
        // 在客户端主线程中执行
        context.client().execute(() -> {
            // An empty or null set means clear. Any other set replaces the whole preview rather
            // than being merged with it.
            if (packet.isClearPacket()) {
                // 收到清除包，清除预览
                ChainPreviewHandler.clearPreview();
            } else {
                // 收到预览包，直接设置完整的方块列表
                ChainPreviewHandler.setPreviewBlocks(packet.blocks());
            }
        });
    }
}
