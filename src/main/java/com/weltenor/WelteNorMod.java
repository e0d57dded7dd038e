/*
 * Sets up the mod on startup. It logs start and finish, loads a new config into the static CONFIG
 * field and creates the single handler in HANDLER. It then registers the server packets and hooks
 * HANDLER::onBlockBreak into the before-break block event. Both static fields stay null until
 * onInitialize has run.
 */
package com.weltenor;

import com.weltenor.config.WelteNorConfig;
import com.weltenor.handler.WelteNorHandler;
import com.weltenor.network.NetworkManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelteNorMod implements ModInitializer {
    public static final String MOD_ID = "weltenor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static WelteNorConfig CONFIG;
    public static WelteNorHandler HANDLER;

    @Override
    public void onInitialize() {
        LOGGER.info("连锁采集模组正在初始化...");

        // 加载配置
        CONFIG = new WelteNorConfig();
        CONFIG.load();

        // 初始化连锁采集处理器
        HANDLER = new WelteNorHandler();

        // 注册网络包
        NetworkManager.registerServerPackets();

        // 注册方块破坏事件
        PlayerBlockBreakEvents.BEFORE.register(HANDLER::onBlockBreak);

        LOGGER.info("连锁采集模组初始化完成！");
    }
}
