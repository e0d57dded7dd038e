// Stand-in for the game's item stack: item, count, damage and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    /**
     * This gives null for EMPTY and the old item at count zero; the game answers air for any empty
     * stack.
     */
    public class_1792 method_7909() { return item; }
    public int count() { return method_7960() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public boolean method_7963() { return !method_7960() && item.maxDamage() > 0; }
    public int method_7936() { return item == null ? 0 : item.maxDamage(); }
    public int method_7919() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }
    public boolean method_7951(class_2680 state) { return !method_7960() && item.isSuitableFor(state); }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }
    public <T> void set(class_9331<T> type, T value) { components.put(type, value); }

    /** Damages the stack; at its maximum damage it breaks and is used up. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Neither Unbreaking nor creative mode is checked here; the game applies both before
        // adding damage.
        if (!method_7963() || amount <= 0) return;
        damage += amount;
        if (damage >= method_7936()) {
            count--;
            damage = 0;
        }
    }

    @Override public String toString() { return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item); }
}
