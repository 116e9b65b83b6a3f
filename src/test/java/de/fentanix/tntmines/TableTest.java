/*
 * Plays the table through the client: registration, opening the menu and screen, staking and
 * taking back by shift-click, starting rounds, revealing tiles, cashing out, busting on a mine,
 * and closing or leaving mid-round. Game.play rigs the mine tiles so each outcome is fixed. The
 * assertions read the server menu, the client's copy of it, the screen text, spawned items and the
 * world log.
 */
package de.fentanix.tntmines;

import static de.fentanix.tntmines.Game.CLIENT;
import static de.fentanix.tntmines.Game.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fentanix.tntmines.client.MinesScreen;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1541;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TableTest {

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @Test
    void loadingRegistersTheModsContent() {
        assertSame(ModContent.TABLE, class_7923.field_41175.get(TntMines.id("mines_table")));
        assertSame(ModContent.TABLE_ITEM, class_7923.field_41178.get(TntMines.id("mines_table")));
        assertSame(ModContent.MENU, class_7923.field_41187.get(TntMines.id("mines_table")));
        class_1761 tab = class_7923.field_44687.get(TntMines.id("main"));
        assertEquals("TNT Mines: [1 Mines Table]", tab.displayName() + ": " + tab.entries());
        class_1761.class_7704 functional = new class_1761.class_7704();
        // Runs each listener registered for the class_7706.field_40197 group on a fresh entries
        // list, so the table must be added there exactly once as well.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners().forEach(l -> l.modifyEntries(functional));
        assertEquals("[1 Mines Table]", functional.stacks.toString());
        // canSend needs a connected player, a registered codec and a client receiver, so this
        // checks that both sides registered the state payload.
        assertTrue(ServerPlayNetworking.canSend(player, MinesStatePayload.TYPE));
    }

    @Test
    void usingTheTableOpensMenuAndScreen() {
        Game.server.world.useBlock(player, Game.TABLE);
        MinesMenu server = assertInstanceOf(MinesMenu.class, player.field_7512);
        MinesMenu client = assertInstanceOf(MinesMenu.class, CLIENT.player.field_7512);
        assertInstanceOf(MinesScreen.class, CLIENT.field_1755);
        assertEquals(server.field_7763, client.field_7763);
        assertEquals(Game.TABLE, client.pos());
        Game.ticks(1);
        assertTrue(Game.screen().contains("Put items in the bet slot"));
    }

    @Test
    void shiftClickStakesAndTakesBack() {
        MinesMenu menu = Game.stake(20);
        assertEquals(20, menu.method_7611(0).method_7677().method_7947());
        assertEquals(20, CLIENT.player.field_7512.method_7611(0).method_7677().method_7947());
        CLIENT.field_1761.shiftClick(0);
        assertFalse(menu.method_7611(0).method_7681());
        assertEquals(20, Game.held());
    }

    @Test
    void startButtonAndFirstTileDealARound() {
        MinesMenu menu = Game.stake(10);
        int left = CLIENT.field_1755.left();
        int top = CLIENT.field_1755.top();
        // After +, the third |-separated screen text is read as the mine count, to compare with
        // the mines shown once the round is cashed out.
        CLIENT.click(left + 50, top + 60); // +
        int shown = Integer.parseInt(Game.screen().split("\\|")[2]);
        CLIENT.click(left + 20, top + 100); // Start
        assertTrue(menu.game().isPlaying());
        assertEquals(10, menu.game().stakeCount());
        assertFalse(menu.method_7611(0).method_7681());
        Game.ticks(1);
        CLIENT.click(left + 20, top + 100); // Cash out shows the mines
        assertEquals(shown, Integer.bitCount(menu.game().visibleMineMask()));

        MinesMenu next = Game.stake(10);
        // Tiles sit 19 pixels apart starting at x 70 and y 18, so tile 2 starts at left + 108, and
        // +5 lands inside it.
        CLIENT.click(left + 70 + 2 * 19 + 5, top + 18 + 5); // tile 2
        assertFalse(next.game().phase() == MinesGame.Phase.IDLE);
        assertTrue(next.game().isRevealed(2));
    }

    @Test
    void startIsRefusedWithoutStakeOrWithMinesOutOfRange() {
        Game.server.world.useBlock(player, Game.TABLE);
        MinesMenu menu = (MinesMenu) player.field_7512;
        Game.button(MinesMenu.ACT_START | 3 << 4);
        assertFalse(menu.game().isPlaying());
        Game.give(5);
        CLIENT.field_1761.shiftClick(28);
        // Neither 0 nor 25 mines starts a round, and the 5 staked diamonds stay in slot 0.
        Game.button(MinesMenu.ACT_START);
        Game.button(MinesMenu.ACT_START | 25 << 4);
        assertFalse(menu.game().isPlaying());
        assertEquals(5, menu.method_7611(0).method_7677().method_7947());
    }

    @Test
    void safeTilesRaiseTheMultiplierAndClearingCashesOut() {
        MinesMenu menu = Game.play(10, 0, 1, 2);
        Game.button(MinesMenu.ACT_REVEAL | 5 << 4);
        // One safe reveal gives 25/22 × 0.97 ≈ 1.102, and 10 × 1.102 floored gives the payout of
        // 11 shown on screen.
        assertEquals(25.0 / 22 * 0.97, menu.game().multiplier(), 1e-9);
        assertTrue(Game.screen().contains("Payout: 11"));
        // Revealing tiles 6 to 24, then 3 and 4, uncovers every safe tile, and the round ends
        // CASHED without a cash-out press.
        for (int tile = 6; tile < MinesGame.TILES; tile++) {
            Game.button(MinesMenu.ACT_REVEAL | tile << 4);
        }
        Game.button(MinesMenu.ACT_REVEAL | 3 << 4);
        Game.button(MinesMenu.ACT_REVEAL | 4 << 4);
        assertEquals(MinesGame.Phase.CASHED, menu.game().phase());
    }

    @Test
    void cashingOutSpraysThePayoutCappedAndAnnounced() throws Exception {
        Game.config("maxPayoutStacks=1\nannounceMultiplier=1.0\n");
        // 64 staked at ≈1.102 would pay 70, but the one-stack cap limits the payout to 64, and the
        // multiplier of 1.10 passes the 1.0 announce threshold.
        MinesMenu menu = Game.play(64, 0, 1, 2);
        Game.button(MinesMenu.ACT_REVEAL | 5 << 4);
        Game.button(MinesMenu.ACT_CASH_OUT);
        assertEquals(MinesGame.Phase.CASHED, menu.game().phase());
        // The payout spawns over several ticks, so fewer than 64 items exist right after cashing
        // out.
        assertTrue(Game.itemsSpawned() < 64);
        Game.ticks(10);
        assertEquals(64, Game.itemsSpawned());
        assertTrue(class_1937.LOG.contains("chat: Steve cashed out 64 Diamond at ×1.10"), class_1937.LOG.toString());
    }

    @Test
    void aMinePopsTntThatExplodesAfterTheFuseAndClosesTheScreen() throws Exception {
        MinesMenu menu = Game.play(10, 0, 1, 2, 3, 4, 5, 6);
        Game.button(MinesMenu.ACT_REVEAL | 3 << 4);
        assertEquals(MinesGame.Phase.BUSTED, menu.game().phase());
        var tnts = Game.server.world.entities.stream().filter(e -> e instanceof class_1541).toList();
        assertEquals(5, tnts.size());
        // One of the five TNT is removed before its fuse ends; 1 blast now plus 3 later makes 4,
        // so the removed one never explodes.
        tnts.get(4).method_31472();
        Game.ticks(12);
        assertInstanceOf(MinesScreen.class, CLIENT.field_1755);
        Game.ticks(1);
        assertNull(CLIENT.field_1755);
        assertNull(player.field_7512);
        // Ticks so far are 1 in button, then 12 and 1, so 25 more reach tick 39 with no blast yet,
        // and the next tick is the 40th.
        Game.ticks(39 - 14); // the first blast is due 40 ticks after the click
        assertEquals(0, explosions("breaks"));
        Game.ticks(1);
        assertEquals(1, explosions("damage type tntmines:mine, breaks blocks"));
        // Turning block breaking off changes the three remaining blasts, so each blast reads the
        // setting when it goes off.
        Game.config("explosionBreaksBlocks=false\n");
        Game.ticks(20);
        assertEquals(3, explosions("damage type tntmines:mine, breaks no blocks"));
    }

    private static long explosions(String kind) {
        return class_1937.LOG.stream().filter(line -> line.startsWith("explosion") && line.contains(kind)).count();
    }

    @Test
    void closingMidRoundPaysOutAndLeavingSettlesIntoTheInventory() {
        Game.play(10, 0, 1, 2);
        Game.button(MinesMenu.ACT_REVEAL | 5 << 4);
        // Escaping after one safe tile pays 10 × 1.102 floored = 11 as dropped items.
        CLIENT.escape();
        Game.ticks(5);
        assertEquals(11, Game.itemsSpawned());

        Game.stake(4);
        CLIENT.escape();
        assertEquals(4, Game.held());

        Game.play(6, 0, 1, 2); // stakes all 10
        Game.button(MinesMenu.ACT_REVEAL | 5 << 4);
        Game.give(6);
        CLIENT.field_1761.shiftClick(28);
        // Leaving mid-round settles into the inventory: the 11 payout plus the 6 given are held,
        // and spawned items stay at the earlier 11.
        Game.server.leave(player);
        assertEquals(11 + 6, Game.held());
        assertEquals(11, Game.itemsSpawned());
    }
}
