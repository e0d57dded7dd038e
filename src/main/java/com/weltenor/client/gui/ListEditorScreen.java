/*
 * Edits one set of registry ID strings through a search box, a dropdown of matching suggestions
 * and a scrollable list with delete buttons. The set passed in is changed in place, while a sorted
 * copy in displayList drives drawing and row indexes; adding and removing update both together.
 * Each edit of the search text reruns a registry scan (tool-like items for the tool list, all
 * blocks otherwise), matching the lowercased query against the ID and translated name and skipping
 * IDs already present. Render and click handling compute the same layout coordinates
 * independently, so a layout change must be made in both.
 */
package com.weltenor.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * 名单编辑器界面
 * 采用"搜索+列表"设计
 */
@Environment(EnvType.CLIENT)
public class ListEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Owned by the caller (a config set); every add or remove here changes it directly.
     */
    private final Set<String> targetList;
    private final ListType listType;
    /**
     * Sorted mirror of targetList; its indexes, offset by scrollOffset, select which row is drawn
     * and which entry a delete click removes.
     */
    private final List<String> displayList;
    
    /**
     * zhName becomes the screen title; the type also decides which registry is searched and used
     * for display names.
     */
    public enum ListType {
        BLOCK_WHITELIST("方块白名单", "Block Whitelist"),
        BLOCK_BLACKLIST("方块黑名单", "Block Blacklist"),
        TOOL_BLACKLIST("工具黑名单", "Tool Blacklist");
        
        public final String zhName;
        public final String enName;
        
        ListType(String zhName, String enName) {
            this.zhName = zhName;
            this.enName = enName;
        }
    }
    
    // 搜索相关 - 支持中文和英文
    private record SearchResult(String id, String displayName, String zhName) {}
    /**
     * Replaced by a fresh list on each search and capped at MAX_SUGGESTIONS entries.
     */
    private List<SearchResult> suggestions = new ArrayList<>();
    private static final int MAX_SUGGESTIONS = 8;
    /**
     * -1 means nothing is highlighted, in which case adding takes the first suggestion.
     */
    private int selectedSuggestion = -1;
    private boolean showSuggestions = false;
    
    // 列表滚动
    private int scrollOffset = 0;
    /**
     * Visible rows; scrollOffset ranges from 0 to the list size minus this value.
     */
    private static final int ITEMS_PER_PAGE = 8;
    
    // UI布局
    private class_342 searchField;
    /**
     * List width centred on the screen; the suggestion box reuses its left edge and stops 55 px
     * short of its right edge.
     */
    private static final int LIST_WIDTH = 320;
    private static final int ITEM_HEIGHT = 22;

    public ListEditorScreen(class_437 parent, Set<String> targetList, ListType listType) {
        super(class_2561.method_43470(listType.zhName));
        this.parent = parent;
        this.targetList = targetList;
        this.listType = listType;
        // Copied once here; afterwards only addItem and removeItem keep the copy in step with the
        // set.
        this.displayList = new ArrayList<>(targetList);
        Collections.sort(this.displayList);
    }

    @Override
    protected void method_25426() {
        // The 265 px field spans centerX - 160 to centerX + 105 and the 50 px add button spans
        // centerX + 110 to centerX + 160, leaving a 5 px gap.
        int centerX = this.field_22789 / 2;
        int topY = 40;
        
        // 搜索框
        this.searchField = new class_342(
                this.field_22793,
                centerX - 160, topY,
                265, 20,
                class_2561.method_43470(""));
        this.searchField.method_47404(class_2561.method_43470("搜索 (支持中英文) / Search"));
        this.searchField.method_1880(100);
        // Every change to the text reruns the search.
        this.searchField.method_1863(this::onSearchTextChanged);
        this.method_37063(this.searchField);
        
        // 添加按钮
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("添加"),
                button -> addSelectedItem()
        ).method_46434(centerX + 160 - 50, topY, 50, 20).method_46431());
        
        // 完成按钮
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("完成"),
                button -> this.method_25419()
        ).method_46434(centerX - 100, this.field_22790 - 28, 200, 20).method_46431());
    }
    
    private void onSearchTextChanged(String text) {
        // Any text change discards the old suggestions and highlight before searching again.
        suggestions.clear();
        selectedSuggestion = -1;
        
        // Empty text hides the dropdown without scanning the registry.
        if (text.isEmpty()) {
            showSuggestions = false;
            return;
        }
        
        // Lowercased once here; matchesSearch lowercases each candidate, making matching
        // case-insensitive.
        String searchText = text.toLowerCase();
        
        // 搜索逻辑：根据列表类型过滤
        if (listType == ListType.TOOL_BLACKLIST) {
            // 工具搜索
            suggestions = class_7923.field_41178.method_10220()
                    .filter(this::isToolItem)
                    .map(item -> {
                        // The displayed name and the second name are both the item's translated
                        // name in the current language, so either matches the same text.
                        class_2960 id = class_7923.field_41178.method_10221(item);
                        String enName = item.method_7848().getString();
                        String zhName = getChineseName(item);
                        return new SearchResult(id.toString(), enName, zhName);
                    })
                    .filter(result -> matchesSearch(result, searchText))
                    .filter(result -> !targetList.contains(result.id))
                    .limit(MAX_SUGGESTIONS)
                    .collect(Collectors.toList());
        } else {
            // 方块搜索 - 支持ID、中文名、英文名
            suggestions = class_7923.field_41175.method_10220()
                    .map(block -> {
                        class_2960 id = class_7923.field_41175.method_10221(block);
                        String enName = block.method_9518().getString();
                        String zhName = getChineseName(block);
                        return new SearchResult(id.toString(), enName, zhName);
                    })
                    .filter(result -> matchesSearch(result, searchText))
                    .filter(result -> !targetList.contains(result.id))
                    .limit(MAX_SUGGESTIONS)
                    .collect(Collectors.toList());
        }
        
        // The dropdown shows only if at least one entry survived the filters and the limit.
        showSuggestions = !suggestions.isEmpty();
    }
    
    /**
     * 检查搜索匹配
     */
    private boolean matchesSearch(SearchResult result, String searchText) {
        // Plain substring test on each of the three strings; the query "minecraft" matches every
        // vanilla ID, so the first eight unlisted registry entries appear.
        return result.id.toLowerCase().contains(searchText) ||
               result.displayName.toLowerCase().contains(searchText) ||
               result.zhName.toLowerCase().contains(searchText);
    }
    
    /**
     * 获取方块名称（当前语言下的翻译名）
     */
    @SuppressWarnings("deprecation")
    private String getChineseName(class_2248 block) {
        // Returns the block's translated name in whatever language is active, the same text the
        // block search uses as its display name.
        class_2561 name = block.method_9518();
        return name.getString();
    }
    
    /**
     * 获取物品名称（当前语言下的翻译名）
     */
    @SuppressWarnings("deprecation")
    private String getChineseName(class_1792 item) {
        // Same as the block variant: the item's translated name in the active language.
        class_2561 name = item.method_7848();
        return name.getString();
    }
    
    private boolean isToolItem(class_1792 item) {
        // Type checks come first; items of none of these types are judged by the ID path below.
        if (item instanceof class_1766) return true;
        if (item instanceof class_1829) return true;
        if (item instanceof class_1820) return true;
        
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Only the path is tested, ignoring the namespace, so "diamond_pickaxe" matches by suffix
        // and any namespace's "hammer" or "drill" items count as tools.
        String path = id.method_12832();
        
        return path.endsWith("_pickaxe") || path.equals("pickaxe") ||
               path.endsWith("_axe") || path.equals("axe") ||
               path.endsWith("_shovel") || path.equals("shovel") ||
               path.endsWith("_hoe") || path.equals("hoe") ||
               path.endsWith("_sword") || path.equals("sword") ||
               path.equals("shears") ||
               path.endsWith("_paxel") || path.equals("paxel") ||
               path.endsWith("_hammer") || path.equals("hammer") ||
               path.endsWith("_excavator") || path.equals("excavator") ||
               path.endsWith("_drill") || path.equals("drill") ||
               path.endsWith("_mattock") || path.equals("mattock");
    }
    
    private void addSelectedItem() {
        // Picks the highlighted suggestion first, then the first suggestion, then the raw text.
        if (selectedSuggestion >= 0 && selectedSuggestion < suggestions.size()) {
            String id = suggestions.get(selectedSuggestion).id;
            addItem(id);
        } else if (!suggestions.isEmpty()) {
            // 选择第一个结果
            String id = suggestions.get(0).id;
            addItem(id);
        } else {
            // 尝试直接添加搜索框中的内容
            String text = searchField.method_1882().trim();
            if (!text.isEmpty()) {
                // Text without a namespace gets "minecraft:" added, so "stone" becomes
                // "minecraft:stone"; the text is not checked against any registry.
                if (!text.contains(":")) {
                    text = "minecraft:" + text;
                }
                addItem(text);
            }
        }
    }
    
    private void addItem(String id) {
        // A duplicate is skipped, but the field and dropdown are still reset below.
        if (!targetList.contains(id)) {
            targetList.add(id);
            displayList.add(id);
            // Re-sorting keeps the list alphabetical, so a new entry may appear on another scroll
            // page.
            Collections.sort(displayList);
        }
        searchField.method_1852("");
        suggestions.clear();
        selectedSuggestion = -1;
        showSuggestions = false;
    }
    
    private void removeItem(int index) {
        // Removes the displayed row, then the same ID from the set by value.
        if (index >= 0 && index < displayList.size()) {
            String id = displayList.remove(index);
            targetList.remove(id);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // 标题
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
        
        int centerX = this.field_22789 / 2;
        int listLeft = centerX - LIST_WIDTH / 2;
        int listRight = centerX + LIST_WIDTH / 2;
        
        // 搜索建议下拉框
        if (showSuggestions && !suggestions.isEmpty()) {
            // Just below the search field, which ends at y = 60.
            int suggestY = 62;
            // 18 px per row plus 4 px padding, so three suggestions take 58 px.
            int suggestHeight = suggestions.size() * 18 + 4;
            
            // 建议框背景
            context.method_25294(listLeft, suggestY, listRight - 55, suggestY + suggestHeight, 0xF0202020);
            // Thin top border line in a lighter colour over the dropdown background.
            context.method_25294(listLeft, suggestY, listRight - 55, suggestY + 1, 0xFF505050);
            
            for (int i = 0; i < suggestions.size(); i++) {
                SearchResult result = suggestions.get(i);
                // Row i starts at 64 + 18 * i; its 17 px hit area matches the one in method_25402.
                int itemY = suggestY + 2 + i * 18;
                
                // 悬停/选中高亮
                boolean hovered = mouseX >= listLeft && mouseX < listRight - 55 &&
                                 mouseY >= itemY && mouseY < itemY + 17;
                boolean selected = i == selectedSuggestion;
                
                if (hovered || selected) {
                    context.method_25294(listLeft + 1, itemY, listRight - 56, itemY + 17, 0x80404080);
                }
                
                // 显示中文名和ID
                String name = result.zhName;
                
                // 限制显示长度
                int availableWidth = 250;
                // The ID follows in grey after the name.
                String fullText = name + " §7(" + result.id + ")";
                String displayText;
                
                // Shows name and ID when they fit in 250 px; otherwise drops the ID and, if the
                // name alone is too wide, trims characters until name plus "..." fits, keeping at
                // least one character.
                if (this.field_22793.method_1727(fullText) <= availableWidth) {
                    displayText = fullText;
                } else {
                    // 截断文本
                    displayText = name;
                    if (this.field_22793.method_1727(displayText) > availableWidth) {
                        while (this.field_22793.method_1727(displayText + "...") > availableWidth && displayText.length() > 1) {
                            displayText = displayText.substring(0, displayText.length() - 1);
                        }
                        displayText = displayText + "...";
                    }
                }
                
                // Hovered or keyboard-selected rows draw brighter than the rest.
                int textColor = hovered || selected ? 0xFFFFFF : 0xCCCCCC;
                context.method_27535(this.field_22793, class_2561.method_43470(displayText),
                        listLeft + 4, itemY + 4, textColor);
            }
        }
        
        // 列表起始位置（在建议框下方）
        int listStartY = showSuggestions && !suggestions.isEmpty() ? 
                          70 + (suggestions.size() * 18) + 10 : 70;
        
        // 列表背景
        int listBottom = listStartY + ITEMS_PER_PAGE * ITEM_HEIGHT;
        // A 2 px dark border around a list area sized for a full page; e.g. with three suggestions
        // listStartY = 70 + 54 + 10 = 134, so the list ends at 310.
        context.method_25294(listLeft - 2, listStartY - 2, listRight + 2, listBottom + 2, 0x80000000);
        
        // 渲染列表项
        for (int i = 0; i < ITEMS_PER_PAGE && (i + scrollOffset) < displayList.size(); i++) {
            int index = i + scrollOffset;
            String id = displayList.get(index);
            int y = listStartY + i * ITEM_HEIGHT;
            
            // 交替背景色
            int bgColor = (index % 2 == 0) ? 0x40FFFFFF : 0x20FFFFFF;
            // Stripes follow the entry's absolute index, so an entry keeps its shade while
            // scrolling.
            context.method_25294(listLeft, y, listRight, y + ITEM_HEIGHT - 2, bgColor);
            
            // 显示物品名称（使用合适的本地化名称）
            String displayName = getDisplayName(id);
            // Two lines per row: the translated name at y + 3 and the grey ID at y + 12.
            context.method_27535(this.field_22793, class_2561.method_43470(displayName),
                    listLeft + 5, y + 3, 0xFFFFFF);
            
            // 显示ID（小字）
            context.method_27535(this.field_22793, class_2561.method_43470("§7" + id),
                    listLeft + 5, y + 12, 0xAAAAAA);
            
            // 删除按钮
            int delBtnX = listRight - 22;
            // An 18 px square 22 px in from the right edge; method_25402 repeats this exact
            // geometry for hit testing.
            int delBtnY = y + 2;
            int delBtnSize = 18;
            
            // 按钮背景
            boolean hovered = mouseX >= delBtnX && mouseX < delBtnX + delBtnSize &&
                             mouseY >= delBtnY && mouseY < delBtnY + delBtnSize;
            int btnColor = hovered ? 0xFFCC4444 : 0xFF884444;
            context.method_25294(delBtnX, delBtnY, delBtnX + delBtnSize, delBtnY + delBtnSize, btnColor);
            
            // X符号
            context.method_27534(this.field_22793, class_2561.method_43470("×"),
                    delBtnX + delBtnSize / 2, delBtnY + 4, 0xFFFFFF);
        }
        
        // 空列表提示
        if (displayList.isEmpty()) {
            // Shown under the list area whether or not it is empty, in place of the entry count.
            String hint = "列表为空";
            context.method_27534(this.field_22793, class_2561.method_43470(hint),
                    centerX, listBottom + 5, 0xAAAAAA);
        } else {
            String info = String.format("共 %d 项", displayList.size());
            context.method_27534(this.field_22793, class_2561.method_43470(info),
                    centerX, listBottom + 5, 0xAAAAAA);
        }
        
        // 滚动提示
        if (displayList.size() > ITEMS_PER_PAGE) {
            // Shown only when entries exceed one page, the only case in which scrolling moves.
            context.method_27534(this.field_22793, 
                    class_2561.method_43470("使用鼠标滚轮滚动"),
                    centerX, listBottom + 18, 0x888888);
        }
    }
    
    /**
     * 获取条目的显示名称
     */
    private String getDisplayName(String id) {
        // A string that cannot be parsed as an identifier is shown as typed.
        class_2960 identifier = class_2960.method_12829(id);
        if (identifier == null) {
            return id;
        }
        
        if (listType == ListType.TOOL_BLACKLIST) {
            // Looks up a name only for registered IDs; unknown ones, such as typed entries, fall
            // back to the raw ID.
            if (class_7923.field_41178.method_10250(identifier)) {
                return class_7923.field_41178.method_10223(identifier).method_7848().getString();
            }
        } else {
            if (class_7923.field_41175.method_10250(identifier)) {
                return class_7923.field_41175.method_10223(identifier).method_9518().getString();
            }
        }
        
        return id;
    }
    
    @SuppressWarnings("DataFlowIssue")
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // 使用简单的半透明背景
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xD0101010);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Recomputes the render layout so clicks land on what was drawn.
        int centerX = this.field_22789 / 2;
        int listLeft = centerX - LIST_WIDTH / 2;
        int listRight = centerX + LIST_WIDTH / 2;
        
        // 检查是否点击了搜索建议
        if (showSuggestions && !suggestions.isEmpty()) {
            int suggestY = 62;
            for (int i = 0; i < suggestions.size(); i++) {
                int itemY = suggestY + 2 + i * 18;
                // Clicking a suggestion adds it at once and consumes the click.
                if (mouseX >= listLeft && mouseX < listRight - 55 &&
                    mouseY >= itemY && mouseY < itemY + 17) {
                    String id = suggestions.get(i).id;
                    addItem(id);
                    return true;
                }
            }
        }
        
        // 检查是否点击了删除按钮
        int listStartY = showSuggestions && !suggestions.isEmpty() ? 
                          70 + (suggestions.size() * 18) + 10 : 70;
        
        // Only rows on the current page are tested, with index offset by scrollOffset exactly as
        // in render.
        for (int i = 0; i < ITEMS_PER_PAGE && (i + scrollOffset) < displayList.size(); i++) {
            int index = i + scrollOffset;
            int y = listStartY + i * ITEM_HEIGHT;
            int delBtnX = listRight - 22;
            int delBtnY = y + 2;
            int delBtnSize = 18;
            
            if (mouseX >= delBtnX && mouseX < delBtnX + delBtnSize &&
                mouseY >= delBtnY && mouseY < delBtnY + delBtnSize) {
                // Consumes the click so it does not reach any widget under the button.
                removeItem(index);
                return true;
            }
        }
        
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves one row per wheel event whatever the amount; e.g. 12 entries allow offsets 0 to 4,
        // and the event is always reported as handled.
        int maxScroll = Math.max(0, displayList.size() - ITEMS_PER_PAGE);
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
        } else if (verticalAmount < 0 && scrollOffset < maxScroll) {
            scrollOffset++;
        }
        return true;
    }
    
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 键盘导航搜索结果
        if (!suggestions.isEmpty() && searchField.method_25370()) {
            if (keyCode == 265) { // 上箭头
                // From -1 the first press lands on 0; it never goes below the first row.
                selectedSuggestion = Math.max(0, selectedSuggestion - 1);
                return true;
            } else if (keyCode == 264) { // 下箭头
                // From -1 the first press selects row 0; it stops at the last suggestion.
                selectedSuggestion = Math.min(suggestions.size() - 1, selectedSuggestion + 1);
                return true;
            } else if (keyCode == 258 || keyCode == 257) { // Tab 或 Enter
                // Tab and Enter add the highlighted suggestion, or the first one when none is
                // highlighted.
                addSelectedItem();
                return true;
            }
        } else if (keyCode == 257 && searchField.method_25370()) { // Enter
            // With no suggestions, Enter adds the raw typed text through the fallback in
            // addSelectedItem.
            addSelectedItem();
            return true;
        }
        
        // ESC关闭搜索建议
        if (keyCode == 256 && showSuggestions) {
            // The first Escape only closes the dropdown and is consumed; a later one reaches the
            // superclass and closes the screen.
            suggestions.clear();
            selectedSuggestion = -1;
            showSuggestions = false;
            return true;
        }
        
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    
    @Override
    public void method_25419() {
        // Returns to the parent; the set was already changed in place and is saved only by the
        // parent's save button.
        this.field_22787.method_1507(parent);
    }
    
    @Override
    public boolean method_25421() {
        return true;
    }
}
