/*
 * Builds a client-side settings screen with a column of tab buttons on the left, the selected
 * tab's controls on the right and a save button at the bottom. Every control writes straight into
 * the config data object fetched in the constructor, so edits change the in-memory config at once,
 * and only the save button persists them through WelteNorMod.CONFIG.save(). Choosing a tab stores
 * its index and reruns setup, which rebuilds every widget. The key-binding button puts the screen
 * into a waiting state in which the next key press or mouse click becomes the new chain mining
 * key.
 */
package com.weltenor.client.gui;

import com.weltenor.WelteNorMod;
import com.weltenor.config.WelteNorConfig;
import com.weltenor.keybind.KeyBindings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * 连锁采集配置界面
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Reference to the live config data rather than a copy, so toggles, the slider and the list
     * editors all mutate the same object that save() later writes.
     */
    private final WelteNorConfig.ConfigData config;
    
    // 当前选中的标签页
    private int selectedTab = 0;
    
    /**
     * Index order must match the switch cases in setup and the selectedTab lookups in render;
     * adding a tab means extending all three.
     */
    private static final String[] TAB_NAMES = {"通用设置", "方块白名单", "方块黑名单", "工具黑名单"};
    
    // 布局常量
    private static final int TAB_WIDTH = 100;
    private static final int TAB_HEIGHT = 22;
    private static final int CONTENT_PADDING = 10;
    
    // 按键绑定
    private boolean waitingForKey = false;
    /**
     * Assigned only in initGeneralTab, and waitingForKey is set only by this button's handler, so
     * the key and mouse handlers find it non-null whenever they use it.
     */
    private class_4185 keyBindButton;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("连锁采集设置"));
        this.parent = parent;
        this.config = WelteNorMod.CONFIG.getData();
    }

    @Override
    protected void method_25426() {
        // Removes the previous widgets first so that rerunning setup from selectTab does not stack
        // a second set of buttons on top of the old ones.
        this.method_37067();
        
        // 左侧标签页
        int tabY = 30;
        // Each tab sits 24 px below the previous one (22 high plus a 2 px gap), e.g. tab 2 at y =
        // 30 + 2 * 24 = 78; render uses the same formula for the highlight box.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Copied into an effectively final local so the click lambda captures this tab's index
            // rather than the loop variable.
            final int tabIndex = i;
            class_4185 tabButton = class_4185.method_46430(
                    class_2561.method_43470(TAB_NAMES[i]),
                    button -> selectTab(tabIndex)
            ).method_46434(5, tabY + i * (TAB_HEIGHT + 2), TAB_WIDTH, TAB_HEIGHT).method_46431();
            this.method_37063(tabButton);
        }
        
        // 右侧内容区域
        int contentX = 5 + TAB_WIDTH + CONTENT_PADDING;
        int contentY = 35;
        // The content column starts at 5 + 100 + 10 = 115 and keeps a 10 px right margin, so a 480
        // px wide screen gives a width of 355.
        int contentWidth = this.field_22789 - contentX - CONTENT_PADDING;
        
        // 根据选中的标签页初始化内容
        switch (selectedTab) {
            case 0 -> initGeneralTab(contentX, contentY, contentWidth);
            case 1 -> initBlockWhitelistTab(contentX, contentY, contentWidth);
            case 2 -> initBlockBlacklistTab(contentX, contentY, contentWidth);
            case 3 -> initToolBlacklistTab(contentX, contentY, contentWidth);
        }
        
        // 底部按钮
        int bottomY = this.field_22790 - 28;
        // Saves before closing; closing by any other route only returns to the parent, leaving
        // unsaved changes in memory.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("保存并关闭"), button -> {
            WelteNorMod.CONFIG.save();
            method_25419();
        }).method_46434(this.field_22789 / 2 - 100, bottomY, 200, 20).method_46431());
    }
    
    private void selectTab(int index) {
        this.selectedTab = index;
        // Rerunning setup rebuilds the whole layout for the newly chosen tab.
        this.method_25426();
    }
    
    private void initGeneralTab(int x, int y, int width) {
        int spacing = 26;
        // Caps buttons at 250 px and keeps 10 px free on each side; with width 355 this gives 250
        // and centerX = 115 + 52 = 167.
        int buttonWidth = Math.min(width - 20, 250);
        int centerX = x + (width - buttonWidth) / 2;
        
        // 最大连锁数量滑块
        this.method_37063(new MaxBlocksSlider(
                centerX, y, buttonWidth, 20, config.maxChainBlocks));
        // A 26 px step leaves a 6 px gap between the 20 px high controls.
        y += spacing;
        
        // 按键绑定按钮
        keyBindButton = class_4185.method_46430(getActivateKeyText(), button -> {
            // From here the next key press or mouse click is captured by the overridden input
            // handlers instead of reaching normal widgets.
            waitingForKey = true;
            button.method_25355(class_2561.method_43470("激活按键: §e> 按下新按键 <§r"));
        }).method_46434(centerX, y, buttonWidth, 20).method_46431();
        this.method_37063(keyBindButton);
        y += spacing;
        
        // 消耗耐久开关
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("消耗耐久: " + (config.consumeDurability ? "开" : "关")), 
                button -> {
                    // Flips the field in place and relabels the button; the value persists only
                    // when the save button runs.
                    config.consumeDurability = !config.consumeDurability;
                    button.method_25355(class_2561.method_43470("消耗耐久: " + (config.consumeDurability ? "开" : "关")));
                }).method_46434(centerX, y, buttonWidth, 20).method_46431());
        y += spacing;
        
        // 消耗饥饿开关
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("消耗饥饿: " + (config.consumeHunger ? "开" : "关")), 
                button -> {
                    config.consumeHunger = !config.consumeHunger;
                    button.method_25355(class_2561.method_43470("消耗饥饿: " + (config.consumeHunger ? "开" : "关")));
                }).method_46434(centerX, y, buttonWidth, 20).method_46431());
        y += spacing;
        
        // 直接入包开关
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("直接存入背包: " + (config.directToInventory ? "开" : "关")), 
                button -> {
                    config.directToInventory = !config.directToInventory;
                    button.method_25355(class_2561.method_43470("直接存入背包: " + (config.directToInventory ? "开" : "关")));
                }).method_46434(centerX, y, buttonWidth, 20).method_46431());
        y += spacing;
        
        // 全方块模式开关
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("连锁范围: " + (config.enableAllBlocks ? "全部方块" : "仅白名单")), 
                button -> {
                    // Switches chaining between every block and the whitelist only, shown as two
                    // labels rather than on/off.
                    config.enableAllBlocks = !config.enableAllBlocks;
                    button.method_25355(class_2561.method_43470("连锁范围: " + (config.enableAllBlocks ? "全部方块" : "仅白名单")));
                }).method_46434(centerX, y, buttonWidth, 20).method_46431());
    }
    
    private void initBlockWhitelistTab(int x, int y, int width) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("编辑方块白名单..."), 
                button -> {
                    // Passes the config's own set, so the editor's adds and removals change the
                    // config directly; closing the editor reopens this screen and setup rebuilds
                    // the same tab.
                    this.field_22787.method_1507(new ListEditorScreen(this, config.enabledBlocks, ListEditorScreen.ListType.BLOCK_WHITELIST));
                }).method_46434(x + 10, y, width - 20, 20).method_46431());
    }
    
    private void initBlockBlacklistTab(int x, int y, int width) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("编辑方块黑名单..."), 
                button -> {
                    this.field_22787.method_1507(new ListEditorScreen(this, config.blockBlacklist, ListEditorScreen.ListType.BLOCK_BLACKLIST));
                }).method_46434(x + 10, y, width - 20, 20).method_46431());
    }
    
    private void initToolBlacklistTab(int x, int y, int width) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("编辑工具黑名单..."), 
                button -> {
                    this.field_22787.method_1507(new ListEditorScreen(this, config.toolBlacklist, ListEditorScreen.ListType.TOOL_BLACKLIST));
                }).method_46434(x + 10, y, width - 20, 20).method_46431());
    }
    
    private class_2561 getActivateKeyText() {
        // Reads the binding's current key as display text so the label reflects whatever key is
        // bound now.
        String keyName = KeyBindings.CHAIN_MINING_KEY.method_16007().getString();
        return class_2561.method_43470("激活按键: " + keyName);
    }
    
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (waitingForKey) {
            // Escape cancels capture and restores the label without changing the binding.
            if (keyCode == 256) { // ESC 取消绑定
                waitingForKey = false;
                keyBindButton.method_25355(getActivateKeyText());
            } else {
                // Builds a key from the key and scan codes, then refreshes the global key-binding
                // lookup so the new key is recognised.
                KeyBindings.CHAIN_MINING_KEY.method_1422(
                        class_3675.method_15985(keyCode, scanCode));
                class_304.method_1426();
                waitingForKey = false;
                keyBindButton.method_25355(getActivateKeyText());
            }
            // Consumes every key while capturing, so Escape here does not also close the screen.
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (waitingForKey) {
            // Any mouse button, including a left click, becomes the binding; the click is consumed
            // and never reaches a widget.
            KeyBindings.CHAIN_MINING_KEY.method_1422(class_3675.class_307.field_1672.method_1447(button));
            class_304.method_1426();
            waitingForKey = false;
            keyBindButton.method_25355(getActivateKeyText());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // 标题
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        
        // 右侧标题（根据标签页显示不同内容）
        int contentX = 5 + TAB_WIDTH + CONTENT_PADDING;
        context.method_27535(this.field_22793, class_2561.method_43470("§e" + TAB_NAMES[selectedTab]), 
                contentX, 20, 0xFFFFFF);
        
        // 标签页背景框
        int tabY = 30 + selectedTab * (TAB_HEIGHT + 2);
        // Highlight box 2 px wider than the tab on each side; for tab 1, tabY = 54 and the box
        // spans y 53 to 77.
        context.method_25294(2, tabY - 1, 5 + TAB_WIDTH + 2, tabY + TAB_HEIGHT + 1, 0x40FFFFFF);
        
        // 分隔线
        context.method_25294(5 + TAB_WIDTH + 5, 25, 5 + TAB_WIDTH + 6, this.field_22790 - 35, 0x80FFFFFF);
    }
    
    @SuppressWarnings("DataFlowIssue")
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // 使用简单的半透明背景
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xD0101010);
    }
    
    @Override
    public void method_25419() {
        // Returns to the parent without saving; edits already made stay in the in-memory config.
        this.field_22787.method_1507(parent);
    }
    
    @Override
    public boolean method_25421() {
        return true;
    }
    
    /**
     * 最大连锁数量滑块
     */
    private class MaxBlocksSlider extends class_357 {
        public MaxBlocksSlider(int x, int y, int width, int height, int initialValue) {
            // Maps a chain limit of 1 to 256 onto the slider's 0 to 1 range, e.g. 64 starts at 63
            // / 255, about 0.247.
            super(x, y, width, height, class_2561.method_43473(), (initialValue - 1) / 255.0);
            // Sets the label immediately, since it starts as empty text.
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Inverse mapping: 0.0 shows 1 and 1.0 shows 256, truncating fractional positions.
            int value = (int)(this.field_22753 * 255) + 1;
            this.method_25355(class_2561.method_43470("最大连锁数量: " + value));
        }

        @Override
        protected void method_25344() {
            // Writes on every value change, so the config follows the slider while it is dragged.
            config.maxChainBlocks = (int)(this.field_22753 * 255) + 1;
        }
    }
}
