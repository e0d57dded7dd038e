/*
 * Polls two key bindings at the end of every client tick. The toggle key flips the chain-mining
 * state and, when a player exists, shows the new state as an action-bar message. The config key
 * opens the config screen, but only if no screen is already open.
 */
package com.weltenor.client;

import com.weltenor.client.gui.ConfigScreen;
import com.weltenor.keybind.KeyBindings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class KeyInputHandler {
    
    public static void register() {
        // 注册客户端 tick 事件来处理按键
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // 处理切换连锁采集按键
            while (KeyBindings.TOGGLE_CHAIN_MINING_KEY.method_1436()) {
                KeyBindings.toggleWelteNor();
                
                // 显示状态消息
                if (client.field_1724 != null) {
                    String messageKey = KeyBindings.isWelteNorEnabled() 
                        ? "message.weltenor.enabled" 
                        : "message.weltenor.disabled";
                    client.field_1724.method_7353(
                        class_2561.method_43471(messageKey), 
                        true // 显示在快捷栏上方
                    );
                }
            }
            
            // 处理配置按键
            while (KeyBindings.CONFIG_KEY.method_1436()) {
                // Presses made while another screen is open are consumed but ignored, so the
                // current screen is not replaced.
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });
    }
}
