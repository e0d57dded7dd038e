// Stand-in for the game's player inventory: 36 slots, slot 0 held in the main hand.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public static final int SIZE = 36;

    private final class_1799[] slots = new class_1799[SIZE];

    public class_1661() { Arrays.fill(slots, class_1799.EMPTY); }

    public class_1799 selectedStack() { return slots[0]; }
    public void setSelectedStack(class_1799 stack) { slots[0] = stack; }
    public void setStack(int slot, class_1799 stack) { slots[slot] = stack; }
    public List<class_1799> stacks() { return List.of(slots); }

    /** Merges into stacks of the same item up to the stack size, then fills empty slots; true when all went in. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < SIZE && !stack.method_7960(); i++) {
                class_1799 slot = slots[i];
                if (pass == 0 && !slot.method_7960() && slot.method_7909() == stack.method_7909() && !slot.method_7963()) {
                    int moved = Math.min(stack.count(), stack.method_7909().maxCount() - slot.count());
                    slot.setCount(slot.count() + moved);
                    stack.setCount(stack.count() - moved);
                } else if (pass == 1 && slot.method_7960()) {
                    slots[i] = new class_1799(stack.method_7909(), stack.count());
                    stack.setCount(0);
                }
            }
        }
        return stack.method_7960();
    }

    public int count(class_1792 item) {
        return Arrays.stream(slots).filter(s -> !s.method_7960() && s.method_7909() == item).mapToInt(class_1799::count).sum();
    }
}
