/*
 * Holds the mod's three key bindings and a client-side on/off flag for chain mining. register()
 * must run first, because the three fields stay null until then. The flag starts true and changes
 * only through toggleWelteNor and setWelteNorEnabled.
 */
package com.weltenor.keybind;

import com.weltenor.WelteNorMod;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyBindings {
    // 按键绑定
    public static class_304 CHAIN_MINING_KEY; // 激活连锁采集
    public static class_304 TOGGLE_CHAIN_MINING_KEY; // 切换连锁采集开关
    public static class_304 CONFIG_KEY; // 配置界面键

    // 连锁采集开关状态
    private static boolean welteNorEnabled = true;

    /**
     * All three bindings share one category string, and each field is set to the value that
     * KeyBindingHelper.registerKeyBinding returns.
     */
    public static void register() {
        // 注册连锁采集激活按键（` 键）
        CHAIN_MINING_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.weltenor.activate",
                class_3675.class_307.field_1668,
                96, // ` 键
                "category.weltenor.main"));

        // 注册切换连锁采集开关按键（按键V）
        TOGGLE_CHAIN_MINING_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.weltenor.toggle",
                class_3675.class_307.field_1668,
                86, // V键
                "category.weltenor.main"));

        // 注册配置按键（N键）- 配置界面快捷键
        CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.weltenor.config",
                class_3675.class_307.field_1668,
                78, // N键
                "category.weltenor.main"));

        WelteNorMod.LOGGER.info("按键绑定注册完成");
    }

    /**
     * 检查激活键是否被按下
     */
    public static boolean isWelteNorKeyPressed() {
        // The null check covers calls made before register(); in that case the activate key counts
        // as not pressed instead of throwing.
        return CHAIN_MINING_KEY != null && CHAIN_MINING_KEY.method_1434();
    }

    /**
     * 检查连锁采集是否启用
     */
    public static boolean isWelteNorEnabled() {
        return welteNorEnabled;
    }

    /**
     * 切换连锁采集开关
     */
    public static void toggleWelteNor() {
        // Flips the flag, so two calls in a row restore its previous value.
        welteNorEnabled = !welteNorEnabled;
    }

    /**
     * 设置连锁采集开关
     */
    public static void setWelteNorEnabled(boolean enabled) {
        welteNorEnabled = enabled;
    }
}
