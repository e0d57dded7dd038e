/*
 * Tests the server-side chain through the TestGame harness. Before each test, five coal blocks are
 * placed and the player holds an iron pickaxe and sneaks. mine breaks the first block through the
 * harness and counts how many of the other vein blocks turned to air. data returns the live config
 * data, which tests change directly. Tests that need several setups build fresh MiningTest
 * instances and call setUp on them by hand, since the suite runs lifecycle methods only for the
 * instance it made.
 */
package com.weltenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weltenor.config.WelteNorConfig;
import com.weltenor.handler.WelteNorHandler;
import com.weltenor.keybind.KeyBindings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5 and 6: the server breaks a block for a sneaking player, the mod breaks the rest of the vein; the next fall is free. */
class MiningTest {
    final TestGame g = new TestGame();
    final List<class_2338> vein = new ArrayList<>();
    class_1799 tool;

    @BeforeEach
    void setUp() {
        // Gives (1,64,0), (2,65,0), (3,64,0), (4,65,0) and (5,64,0); because the height
        // alternates, each neighbouring pair differs in both x and y.
        for (int i = 0; i < 5; i++) vein.add(new class_2338(1 + i, 64 + i % 2, 0)); // joined through edges only
        vein.forEach(p -> g.place(Vanilla.COAL_ORE, p));
        tool = g.hold(Vanilla.IRON_PICKAXE);
        g.client.field_1724.setSneaking(true);
    }

    static WelteNorConfig.ConfigData data() { return WelteNorMod.CONFIG.getData(); }

    boolean air(class_1937 world, class_2338 pos) { return world.method_8320(pos).method_26215(); }

    /** Mines the vein's first block; answers how many more of the vein broke. */
    int mine() {
        g.mine(vein.get(0));
        assertTrue(air(g.server.world, vein.get(0)));
        // If the whole vein is gone there are five air blocks, so the result is 4.
        return (int) vein.stream().filter(p -> air(g.server.world, p)).count() - 1;
    }

    int coalAt(class_2338 pos) {
        // Sums the stack counts of every drop recorded at exactly that position.
        return g.server.world.droppedItems.stream().filter(d -> d.pos().equals(pos)).mapToInt(d -> d.stack().count()).sum();
    }

    @Test
    void sneakBreakTakesWholeVeinIntoInventory() {
        // This extra coal is two blocks from the vein in z and must survive.
        g.place(Vanilla.COAL_ORE, new class_2338(1, 64, 2));
        assertEquals(4, mine());
        assertFalse(air(g.server.world, new class_2338(1, 64, 2)));
        // The four chained blocks go to the inventory, while the server's own break of the first
        // block drops its coal at that block, the only item on the ground.
        assertEquals(4, g.player.method_31548().count(Vanilla.COAL));
        assertEquals(1, g.server.world.droppedItems.size());
        assertEquals(1, coalAt(vein.get(0)));
    }

    @Test
    void chainStopsAtMaxChainBlocks() {
        data().maxChainBlocks = 2;
        assertEquals(2, mine());
    }

    @Test
    void eachGateRefusesTheChain() {
        // The LinkedHashMap keeps the listed order. Each gate gets its own freshly set-up instance
        // and must leave the chain at zero.
        Map<String, Consumer<MiningTest>> gates = new LinkedHashMap<>();
        gates.put("toggled off", t -> KeyBindings.setWelteNorEnabled(false));
        gates.put("not activated", t -> t.g.client.field_1724.setSneaking(false));
        gates.put("blacklisted block", t -> data().blockBlacklist.add("minecraft:coal_ore"));
        gates.put("not enabled", t -> { data().enableAllBlocks = false; data().enabledBlocks.remove("minecraft:coal_ore"); });
        gates.put("bare hand", t -> t.g.hold(null));
        gates.put("blacklisted tool", t -> data().toolBlacklist.add("minecraft:iron_pickaxe"));
        // Damage equal to the maximum leaves no durability.
        gates.put("no durability left", t -> t.tool.setDamage(t.tool.method_7936()));
        gates.forEach((gate, setup) -> {
            MiningTest t = new MiningTest();
            t.setUp();
            setup.accept(t);
            assertEquals(0, t.mine(), gate);
        });
    }

    @Test
    void dropsFallAtFeetWhenDirectToInventoryIsOffOrInventoryIsFull() {
        for (boolean full : new boolean[] {false, true}) {
            MiningTest t = new MiningTest();
            t.setUp();
            // In the full case, slots 1 to 35 are filled with full stacks of sticks and slot 0 is
            // left alone; otherwise direct-to-inventory is turned off. Both cases must put the
            // four coal at the block of the player's feet.
            if (full) for (int i = 1; i < 36; i++) t.g.player.method_31548().setStack(i, new class_1799(Vanilla.STICK, 64));
            else data().directToInventory = false;
            assertEquals(4, t.mine());
            assertEquals(0, t.g.player.method_31548().count(Vanilla.COAL));
            assertEquals(4, t.coalAt(t.g.player.method_24515()), "full " + full);
        }
    }

    @Test
    void hungerStopsTheChainAtFoodZero() {
        g.player.method_7344().setFoodLevel(2);
        g.player.method_7344().setSaturation(0);
        data().hungerPerBlock = 4; // one food point a block
        // Food 2 with no saturation pays for two blocks, after which food is 0 and the chain
        // stops.
        assertEquals(2, mine());
        assertEquals(0, g.player.method_7344().method_7586());
    }

    @Test
    void aChainCostsOneDurabilityPoint() {
        assertEquals(4, mine());
        // The tool takes two damage in all: one from the server's break and one for the whole
        // chain of four.
        assertEquals(2, tool.method_7919()); // the server's own break of the first block costs the other
    }

    @Test
    void aBreakDuringAChainStartsNoOtherChain() {
        List<class_2338> other = List.of(new class_2338(1, 70, 0), new class_2338(2, 70, 0));
        // The first removal in this world starts a second break, on the other pair, from inside
        // the running chain; the nested flag keeps this to one. The vein must still fall while the
        // other pair's second block stays, showing that the inner break started no chain.
        class_3218 world = new class_3218(g.server) {
            boolean nested;

            @Override
            public boolean method_8650(class_2338 pos, boolean move) {
                if (!nested) {
                    nested = true;
                    WelteNorMod.HANDLER.onBlockBreak(this, g.player, other.get(0), method_8320(other.get(0)), null);
                }
                return super.method_8650(pos, move);
            }
        };
        world.players.add(g.player);
        vein.forEach(p -> world.setBlockState(p, Vanilla.COAL_ORE.defaultState()));
        other.forEach(p -> world.setBlockState(p, Vanilla.COAL_ORE.defaultState()));
        // The handler is called directly here rather than through the client, so the activation
        // state is set by hand.
        WelteNorHandler.setPlayerActivateKeyState(g.player.method_5667(), true);
        WelteNorMod.HANDLER.onBlockBreak(world, g.player, vein.get(0), Vanilla.COAL_ORE.defaultState(), null);
        assertTrue(vein.stream().skip(1).allMatch(p -> air(world, p)));
        assertFalse(air(world, other.get(1)));
    }

    @Test
    void firstServerFallAfterAChainIsFree() {
        class_2338 lone = new class_2338(1, 64, 3);
        g.place(Vanilla.COAL_ORE, lone);
        g.mine(lone);
        g.player.land(10);
        // Mining the lone block started no chain and so granted no immunity; the fall of 10 brings
        // health to 13.
        assertEquals(13, g.player.health()); // no chain, no immunity
        assertEquals(4, mine());
        // The client player's landing must not consume the mark. Only the server's next fall is
        // free, and the one after it again takes health from 13 to 6.
        g.client.field_1724.land(10); // the client player shares the UUID
        g.player.land(10);
        assertEquals(13, g.player.health());
        g.player.land(10);
        assertEquals(6, g.player.health());
    }
}
