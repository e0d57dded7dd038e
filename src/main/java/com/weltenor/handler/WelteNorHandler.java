/*
 * Runs chain mining: when a block is broken while the player's activate key state is set, it finds
 * connected blocks matching the broken one and breaks them too. onBlockBreak passes each break
 * through key, config, tool and durability checks. performWelteNor then searches outward over all
 * 26 neighbours, breaks what it found, charges hunger and durability, grants a one-shot
 * fall-damage immunity and clears the preview. sendPreviewPacket applies the same checks and uses
 * calculateBlockCluster to send the positions a chain would take. Per-player state lives in static
 * UUID-keyed collections shared by every handler instance.
 */
package com.weltenor.handler;

import com.weltenor.WelteNorMod;
import com.weltenor.keybind.KeyBindings;
import com.weltenor.network.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class WelteNorHandler {
    /**
     * Players whose chain is running. Breaks made during performWelteNor for the same player
     * return early, so one chain never starts another.
     */
    private static final Set<UUID> processingPlayers = new HashSet<>();
    /**
     * Filled by setPlayerActivateKeyState; a player with no entry counts as not pressed, and
     * entries stay until clearPlayerActivateKeyState removes them.
     */
    private static final Map<UUID, Boolean> playerActivateKeyState = new HashMap<>();
    /**
     * consumeFallDamageImmunity removes the entry as it reports it, so each grant answers true
     * exactly once.
     */
    private static final Set<UUID> fallDamageImmunePlayers = new HashSet<>();
    private static final int[][] DIRECTIONS = {
        {1, 0, 0}, {-1, 0, 0},
        {0, 1, 0}, {0, -1, 0},
        {0, 0, 1}, {0, 0, -1}
    };
    
    /**
     * 26 offsets: each axis from -1 to 1 gives 27 combinations, minus the zero offset. Blocks
     * touching only at an edge or a corner therefore still join a chain.
     */
    private static final int[][] DIRECTIONS_26 = generateDirections26();
    
    private static int[][] generateDirections26() {
        List<int[]> dirs = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x != 0 || y != 0 || z != 0) {
                        dirs.add(new int[]{x, y, z});
                    }
                }
            }
        }
        return dirs.toArray(new int[0][]);
    }
    
    public static void setPlayerActivateKeyState(UUID playerId, boolean pressed) {
        playerActivateKeyState.put(playerId, pressed);
    }
    
    public static boolean isPlayerActivateKeyPressed(UUID playerId) {
        return playerActivateKeyState.getOrDefault(playerId, false);
    }
    
    public static void clearPlayerActivateKeyState(UUID playerId) {
        playerActivateKeyState.remove(playerId);
    }
    
    public static void grantFallDamageImmunity(UUID playerId) {
        fallDamageImmunePlayers.add(playerId);
    }
    
    public static boolean consumeFallDamageImmunity(UUID playerId) {
        return fallDamageImmunePlayers.remove(playerId);
    }
    
    public static boolean hasFallDamageImmunity(UUID playerId) {
        return fallDamageImmunePlayers.contains(playerId);
    }
    
    /**
     * Breadth-first search used for the preview. A neighbour enters visited as soon as it is read,
     * matching or not, so each position is read at most once. startPos counts toward maxBlocks,
     * and a non-matching start gives an empty set. Example: with maxBlocks 3 and five matching
     * blocks in a row, the loop stops once the third is added.
     */
    public static Set<class_2338> calculateBlockCluster(class_1937 world, class_2338 startPos, class_2248 targetBlock, int maxBlocks) {
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> cluster = new HashSet<>();
        
        queue.add(startPos);
        visited.add(startPos);
        
        while (!queue.isEmpty() && cluster.size() < maxBlocks) {
            class_2338 current = queue.poll();
            class_2680 currentState = world.method_8320(current);
            
            // Queued neighbours were checked before queueing, but startPos was not; this test is
            // what rejects a non-matching start.
            if (currentState.method_26204() == targetBlock) {
                cluster.add(current);
                
                for (int[] dir : DIRECTIONS_26) {
                    class_2338 neighbor = current.method_10069(dir[0], dir[1], dir[2]);
                    if (!visited.contains(neighbor)) {
                        visited.add(neighbor);
                        class_2680 neighborState = world.method_8320(neighbor);
                        if (neighborState.method_26204() == targetBlock) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
        
        return cluster;
    }
    
    /**
     * Applies the checks of onBlockBreak in the same order, but takes the key state from the
     * argument instead of playerActivateKeyState. Keep the two lists in step, or the preview and
     * the actual chain will disagree.
     */
    public void sendPreviewPacket(class_3222 player, class_1937 world, class_2338 pos, class_2680 state, boolean activateKeyPressed) {
        if (!KeyBindings.isWelteNorEnabled()) {
            return;
        }
        
        if (!activateKeyPressed) {
            return;
        }
        
        if (state.method_26215() || !state.method_26227().method_15769()) {
            return;
        }
        
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
        
        if (!WelteNorMod.CONFIG.canChainMineBlock(blockId)) {
            return;
        }
        
        class_1799 heldItem = player.method_6047();
        if (!isToolSuitable(heldItem, state)) {
            return;
        }
        
        if (!heldItem.method_7960()) {
            String toolId = class_7923.field_41178.method_10221(heldItem.method_7909()).toString();
            if (WelteNorMod.CONFIG.isToolBlacklisted(toolId)) {
                return;
            }
        }
        
        if (WelteNorMod.CONFIG.isConsumeDurability()) {
            if (!DurabilityManager.canChainMine(heldItem)) {
                return;
            }
        }
        
        class_2248 targetBlock = state.method_26204();
        // Unlike performWelteNor, this cluster includes pos itself, so it holds at most maxBlocks
        // positions.
        int maxBlocks = WelteNorMod.CONFIG.getMaxChainBlocks();
        Set<class_2338> cluster = calculateBlockCluster(world, pos, targetBlock, maxBlocks);
        
        // An empty cluster, as with maxBlocks 0 or less, sends no packet.
        if (!cluster.isEmpty()) {
            NetworkManager.sendPreviewPacket(player, cluster);
        }
    }
    
    public void sendClearPreviewPacket(class_3222 player) {
        NetworkManager.sendClearPreviewPacket(player);
    }
    
    /**
     * Every path returns true; the result does not signal whether a chain ran. The
     * processingPlayers check must come before the others so that breaks made by the running chain
     * pass straight through.
     */
    public boolean onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if (world.method_8608()) {
            return true;
        }
        
        if (processingPlayers.contains(player.method_5667())) {
            return true;
        }
        
        if (!KeyBindings.isWelteNorEnabled()) {
            return true;
        }
        
        if (!isPlayerActivateKeyPressed(player.method_5667())) {
            return true;
        }
        
        if (state.method_26215() || !state.method_26227().method_15769()) {
            return true;
        }
        
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
        
        if (!WelteNorMod.CONFIG.canChainMineBlock(blockId)) {
            return true;
        }
        
        class_1799 heldItem = player.method_6047();
        if (!isToolSuitable(heldItem, state)) {
            return true;
        }
        
        if (!heldItem.method_7960()) {
            String toolId = class_7923.field_41178.method_10221(heldItem.method_7909()).toString();
            if (WelteNorMod.CONFIG.isToolBlacklisted(toolId)) {
                return true;
            }
        }
        
        // Only a pre-check; the durability itself is taken once after the chain, in
        // performWelteNor.
        if (WelteNorMod.CONFIG.isConsumeDurability()) {
            if (!DurabilityManager.canChainMine(heldItem)) {
                return true;
            }
        }
        
        // finally removes the UUID even if performWelteNor throws; without it the player would
        // stay in processingPlayers and every later break would return early.
        try {
            processingPlayers.add(player.method_5667());
            performWelteNor(world, player, pos, state);
        } finally {
            processingPlayers.remove(player.method_5667());
        }
        
        return true;
    }
    
    /**
     * Collects every position first and breaks afterwards, so the search sees the world before any
     * chained block is removed.
     */
    private void performWelteNor(class_1937 world, class_1657 player, class_2338 startPos, class_2680 targetState) {
        class_2248 targetBlock = targetState.method_26204();
        int maxBlocks = WelteNorMod.CONFIG.getMaxChainBlocks();
        // Captured once before breaking; every drop that goes to the world is placed here, not at
        // the broken position.
        class_2338 playerPos = player.method_24515();
        
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        List<class_2338> toBreak = new ArrayList<>();
        
        queue.add(startPos);
        visited.add(startPos);
        
        // startPos never enters toBreak, so up to maxBlocks positions besides the start are
        // collected.
        while (!queue.isEmpty() && toBreak.size() < maxBlocks) {
            class_2338 current = queue.poll();
            class_2680 currentState = world.method_8320(current);
            
            if (currentState.method_26204() == targetBlock) {
                // 起始方块由原版破坏流程处理
                if (!current.equals(startPos)) {
                    toBreak.add(current);
                }
                
                for (int[] dir : DIRECTIONS_26) {
                    class_2338 neighbor = current.method_10069(dir[0], dir[1], dir[2]);
                    if (!visited.contains(neighbor)) {
                        visited.add(neighbor);
                        class_2680 neighborState = world.method_8320(neighbor);
                        if (neighborState.method_26204() == targetBlock) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
        
        class_1799 tool = player.method_6047();
        
        int brokenCount = 0;
        boolean directToInventory = WelteNorMod.CONFIG.isDirectToInventory();
        
        for (class_2338 breakPos : toBreak) {
            // Checked before each block, not once, so the chain can stop partway; later positions
            // stay in place and are not counted.
            if (WelteNorMod.CONFIG.isConsumeHunger() && player.method_7344().method_7586() <= 0) {
                break;
            }
            
            // Read again because the world may have changed since the search; positions that no
            // longer hold targetBlock are skipped and not counted.
            class_2680 stateToBreak = world.method_8320(breakPos);
            if (stateToBreak.method_26204() == targetBlock) {
                class_2586 blockEntity = world.method_8321(breakPos);
                
                if (directToInventory) {
                    List<class_1799> drops = class_2248.method_9609(stateToBreak, (class_3218) world, breakPos, blockEntity, player, tool);
                    for (class_1799 drop : drops) {
                        // Items that method_7394 does not accept go to method_9577 at playerPos.
                        if (!player.method_31548().method_7394(drop)) {
                            class_2248.method_9577(world, playerPos, drop);
                        }
                    }
                    stateToBreak.method_26180((class_3218) world, breakPos, tool, true);
                } else {
                    class_2248.method_9511(stateToBreak, world, playerPos, blockEntity, player, tool);
                }
                
                // Runs in both branches after the drops are computed, so the drop calls still see
                // the block and its blockEntity in place.
                world.method_8650(breakPos, false);
                
                if (WelteNorMod.CONFIG.isConsumeHunger() && player instanceof class_3222 serverPlayer) {
                    serverPlayer.method_7344().method_7583(WelteNorMod.CONFIG.getHungerPerBlock());
                }
                brokenCount++;
            }
        }
        
        // Durability is charged once for the whole chain, however many blocks broke, and only when
        // at least one did.
        if (brokenCount > 0 && WelteNorMod.CONFIG.isConsumeDurability()) {
            DurabilityManager.consumeDurability(tool, player);
        }
        
        if (brokenCount > 0) {
            // Granted only when something broke; it stays until consumeFallDamageImmunity is
            // called.
            grantFallDamageImmunity(player.method_5667());
        }
        
        if (player instanceof class_3222 serverPlayer) {
            sendClearPreviewPacket(serverPlayer);
        }
        
        if (brokenCount > 0) {
            // The + 1 counts the start block, which brokenCount leaves out.
            WelteNorMod.LOGGER.debug("连锁采集完成，共破坏 {} 个方块", brokenCount + 1);
        }
    }
    
    /**
     * An empty tool passes only when state.method_29291() is false; any other tool also passes
     * when tool.method_7951(state) is true.
     */
    private boolean isToolSuitable(class_1799 tool, class_2680 state) {
        if (tool.method_7960()) {
            return !state.method_29291();
        }
        
        return tool.method_7951(state) || !state.method_29291();
    }
}
