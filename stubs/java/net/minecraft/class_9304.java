// Stand-in for the game's item enchantments component: enchantment levels by key.
package net.minecraft;

import java.util.Map;

public record class_9304(Map<class_5321<class_1887>, Integer> levels) {
    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment.key(), 0);
    }
}
