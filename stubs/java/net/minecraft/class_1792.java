// Stand-in for the game's item: stack size and durability.
package net.minecraft;

public class class_1792 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(int maxCount, int maxDamage) {
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
    }

    public int maxCount() { return maxCount; }
    public int maxDamage() { return maxDamage; }

    public class_2561 method_7848() {
        // The key always names minecraft, where the game uses the namespace of the item's id.
        return class_2561.method_43471("item.minecraft." + class_7923.field_41178.method_10221(this).method_12832());
    }

    public boolean isSuitableFor(class_2680 state) { return false; }

    public float miningSpeed(class_2680 state) { return 1; }
}
