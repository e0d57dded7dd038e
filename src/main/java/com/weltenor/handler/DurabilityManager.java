/*
 * Decides whether a tool has durability left for a chain, and takes durability once afterwards
 * with a random skip based on the level the code calls unbreakingLevel. The handler calls
 * canChainMine before a chain starts and consumeDurability after it, so a whole chain costs at
 * most one method_7970 call.
 */
package com.weltenor.handler;

import java.util.Random;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class DurabilityManager {
    /**
     * One shared Random serves every skip roll.
     */
    private static final Random RANDOM = new Random();
    
    public static boolean consumeDurability(class_1799 tool, class_1657 player) {
        if (tool.method_7960() || !tool.method_7963()) {
            return true;
        }
        
        // Example: method_7936() 250 and method_7919() 249 leave 1, which is allowed; 250 and 250
        // leave 0, which returns false without touching the tool.
        int remainingDurability = tool.method_7936() - tool.method_7919();
        
        if (remainingDurability <= 0) {
            return false;
        }
        
        if (shouldSkipDurabilityConsumption(tool, player)) {
            return true;
        }
        
        tool.method_7970(1, player, class_1304.field_6173);
        
        return true;
    }
    
    /**
     * Same remaining-durability test as consumeDurability but with no side effects, so it can be
     * asked before any block breaks.
     */
    public static boolean canChainMine(class_1799 tool) {
        if (tool.method_7960()) {
            return true;
        }
        
        if (!tool.method_7963()) {
            return true;
        }
        
        int remainingDurability = tool.method_7936() - tool.method_7919();
        return remainingDurability > 0;
    }
    
    private static boolean shouldSkipDurabilityConsumption(class_1799 tool, class_1657 player) {
        int unbreakingLevel = getUnbreakingLevel(tool, player);
        
        if (unbreakingLevel <= 0) {
            return false;
        }
        
        // With level L, nextInt(L + 1) picks from 0..L and only 0 consumes, so level 3 skips three
        // times in four.
        return RANDOM.nextInt(unbreakingLevel + 1) > 0;
    }
    
    private static int getUnbreakingLevel(class_1799 tool, class_1657 player) {
        class_9304 enchantments = tool.method_57824(class_9334.field_49633);
        
        if (enchantments == null) {
            return 0;
        }
        
        // The level is read only in a class_3218 world; elsewhere it counts as 0 and
        // shouldSkipDurabilityConsumption returns false, so durability is taken.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            var enchantmentRegistry = serverWorld.method_30349().method_30530(class_7924.field_41265);
            
            var unbreakingEntry = enchantmentRegistry.method_40264(class_1893.field_9119);
            if (unbreakingEntry.isPresent()) {
                return enchantments.method_57536(unbreakingEntry.get());
            }
        }
        
        return 0;
    }
    
    /**
     * Integer.MAX_VALUE stands for no limit when the first check holds.
     */
    public static int getRemainingDurability(class_1799 tool) {
        if (tool.method_7960() || !tool.method_7963()) {
            return Integer.MAX_VALUE;
        }
        return tool.method_7936() - tool.method_7919();
    }
}
