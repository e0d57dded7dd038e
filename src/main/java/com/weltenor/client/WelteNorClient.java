/*
 * Starts the client side. It registers the key bindings before KeyInputHandler, which polls them,
 * then the client packet receivers, and then an end-of-tick hook that calls
 * ChainPreviewHandler.tick on every client tick.
 */
package com.weltenor.client;

import com.weltenor.WelteNorMod;
import com.weltenor.keybind.KeyBindings;
import com.weltenor.network.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class WelteNorClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		WelteNorMod.LOGGER.info("连锁采集模组客户端正在初始化...");

		// 注册按键绑定
		KeyBindings.register();

		// 注册按键输入处理器
		KeyInputHandler.register();

		// 注册客户端网络包接收器
		ClientNetworkHandler.registerClientPackets();

		// 注册客户端 tick 事件（用于更新预览）
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			ChainPreviewHandler.tick();
		});

		WelteNorMod.LOGGER.info("连锁采集模组客户端初始化完成！");
	}
}
