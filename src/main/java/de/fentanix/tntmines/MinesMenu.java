/*
 * Server-side game menu with one stake slot followed by the player's inventory. It turns button
 * ids from the client into round actions and sends the whole round state back after any change.
 * Each id packs an action in its low four bits and an argument above them. Start, reveal and
 * cash-out each call fire, which records a one-off event and marks the state dirty. The sync step
 * then sends one MinesStatePayload and clears the event, so each event reaches the client once.
 * Closing the menu or calling settle pays out a running round before the stake slot is emptied
 * back to the player.
 */
package de.fentanix.tntmines;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;

/**
 * Server-side model of the game screen. Holds the stake, runs the rounds and
 * sends the whole state to the player as a {@link MinesStatePayload} whenever
 * it changed, so the screen computes nothing itself.
 */
public class MinesMenu extends class_1703 {

    /**
     * Action codes live in the low four bits of a button id; revealing tile 7 is sent as 1 | 7 <<
     * 4 = 113.
     */
    public static final int ACT_START = 0;
    /** id = ACT_REVEAL | tileIndex << 4 */
    public static final int ACT_REVEAL = 1;
    public static final int ACT_CASH_OUT = 2;

    /**
     * Event codes sent with each payload; the event falls back to EVENT_NONE once it has been
     * sent.
     */
    public static final int EVENT_NONE = 0;
    /** Bet accepted, round started. */
    public static final int EVENT_START = 1;
    public static final int EVENT_SAFE = 2;
    /** Hit a mine. */
    public static final int EVENT_BUST = 3;
    public static final int EVENT_CASH_OUT = 4;

    /** Ticks after hitting a mine before the screen closes. */
    public static final int BUST_SCREEN_TICKS = 14;

    public static final int STAKE_X = 27;
    public static final int STAKE_Y = 28;

    public static final int INV_X = 8;
    public static final int INV_Y = 136;

    private final class_3914 access;
    private final class_2338 pos;
    private final class_1657 owner;
    /**
     * One-slot container for the bet; a started round takes the whole stack out of it.
     */
    private final class_1277 stake = new class_1277(1);
    private final MinesGame game = new MinesGame();
    /**
     * Starts true so the first sync sends the initial state.
     */
    private boolean dirty = true;
    // one-off events, cleared after the next sync
    private int event = EVENT_NONE;
    private int eventTile = -1;
    /**
     * Grows with every fire and is never reset, so each fired event has its own number even when
     * type and tile repeat.
     */
    private int eventId;

    public MinesMenu(int containerId, class_1661 inventory, class_2338 pos) {
        this(containerId, inventory, pos, class_3914.field_17304);
    }

    public MinesMenu(int containerId, class_1661 inventory, class_2338 pos, class_3914 access) {
        super(ModContent.MENU, containerId);
        this.access = access;
        this.pos = pos;
        this.owner = inventory.field_7546;

        // This is slot index 0, which method_7601 treats as the stake slot; the inventory slots
        // follow from index 1.
        method_7621(new class_1735(stake, 0, STAKE_X, STAKE_Y));
        method_61624(inventory, INV_X, INV_Y);
    }

    public MinesGame game() {
        return game;
    }

    public class_2338 pos() {
        return pos;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(access, player, ModContent.TABLE);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();

        // Stake slot to the inventory, inventory to the stake slot.
        if (index == 0) {
            // A stack in the stake slot moves to slots 1 through the last one.
            if (!method_7616(stack, 1, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(stack, 0, 1, false)) {
            return class_1799.field_8037;
        }

        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        // Nothing moved, so the empty stack is returned to end the shift-click.
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        return original;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only a server player runs the game; other callers get false.
        if (!(player instanceof class_3222 sp)) {
            return false;
        }
        // Set even for refused actions, so the client gets the real state back after any click.
        dirty = true;
        int action = id & 0xF;
        // For id 113, action is 1 and arg is 7. With an unsigned shift a negative id yields a huge
        // argument, which the range checks in start and reveal refuse.
        int arg = id >>> 4;
        switch (action) {
            case ACT_START -> start(sp, arg);
            case ACT_REVEAL -> reveal(sp, arg);
            case ACT_CASH_OUT -> {
                if (game.isPlaying()) {
                    cashOut(sp, false);
                }
            }
            default -> {
            }
        }
        return true;
    }

    private void start(class_3222 sp, int mines) {
        class_1799 bet = stake.method_5438(0);
        // Refused while a round runs, with an empty slot, or with a mine count outside 1..24.
        if (game.isPlaying() || bet.method_7960() || mines < MinesGame.MIN_MINES || mines > MinesGame.MAX_MINES) {
            // refused silently
            return;
        }
        // The game keeps a one-item template and a count, so the staked items exist only as that
        // count until they are paid out.
        game.start(stake.method_5441(0), mines, sp.method_59922());
        stake.method_5431();
        fire(EVENT_START, -1);
        sp.method_51469().method_8396(null, pos, class_3417.field_15015.comp_349(), class_3419.field_15245,
                0.6f, 0.8f);
    }

    private void reveal(class_3222 sp, int tile) {
        // An already revealed tile is ignored, so a repeated click cannot count the same safe tile
        // twice.
        if (!game.isPlaying() || tile < 0 || tile >= MinesGame.TILES || game.isRevealed(tile)) {
            return;
        }
        class_3218 level = sp.method_51469();
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 1.1;
        double z = pos.method_10260() + 0.5;
        // Multiplier reached before this pick, for the bust announcement.
        double reachedMultiplier = game.multiplier();

        if (game.reveal(tile)) {
            fire(EVENT_BUST, tile);
            bust(sp, reachedMultiplier);
            return;
        }

        fire(EVENT_SAFE, tile);
        level.method_65096(class_2398.field_11211, x, y, z, 6, 0.3, 0.1, 0.3, 0.0);
        // Pitch rises by 0.07 per safe tile up to 12 tiles: 1 safe gives 0.97, 12 or more gives
        // 1.74.
        level.method_8396(sp, pos, class_3417.field_26980, class_3419.field_15245, 1.0f,
                0.9f + Math.min(game.safe(), 12) * 0.07f);

        // Clearing the board cashes out at once; with 24 mines the first safe tile ends the round.
        if (game.cleared()) {
            cashOut(sp, false);
        }
    }

    private void bust(class_3222 sp, double reachedMultiplier) {
        class_3218 level = sp.method_51469();
        MinesConfig config = MinesConfig.get();
        long lost = game.stakeCount();
        if (reachedMultiplier >= config.announceMultiplier) {
            announce(level, class_2561.method_43469("chat.tntmines.bust",
                    sp.method_5476(), game().describe(lost), formatMultiplier(reachedMultiplier))
                    .method_27692(class_124.field_1061));
        }

        // One TNT per mine, kept within 1..maxTnt: 10 mines with maxTnt 5 give 5 TNTs.
        int tntCount = Math.clamp(game.mines(), 1, config.maxTnt);
        MineBlast.detonate(level, pos, sp, tntCount);

        // Close the screen shortly after the TNTs fly out.
        ServerScheduler.later(BUST_SCREEN_TICKS, () -> {
            // Closes only if this menu is still the one open; otherwise the task does nothing.
            if (sp.field_7512 == this) {
                sp.method_7346();
            }
        });
    }

    private void cashOut(class_3222 sp, boolean intoInventory) {
        double multiplier = game.multiplier();
        // Payout is the stake count times the multiplier, floored and capped at maxPayoutStacks
        // full stacks.
        long payout = game.payout();
        List<class_1799> stacks = game.payoutStacks();
        // Once finished, isPlaying is false, so a later close or settle cannot pay this round
        // again.
        game.finish();
        fire(EVENT_CASH_OUT, -1);

        // The inventory path skips the fountain, the sound and the chat announcement.
        if (intoInventory) {
            // straight into the inventory, no flying items
            for (class_1799 stack : stacks) {
                sp.method_31548().method_7398(stack);
            }
            return;
        }

        class_3218 level = sp.method_51469();
        ItemFountain.spray(level, pos, sp, stacks);
        if (game.safe() > 0) { // no fanfare for a cash out before the first safe tile
            level.method_8396(null, pos, class_3417.field_14709, class_3419.field_15245, 0.8f, 1.2f);
        }
        // With no safe tile the multiplier is 1.0, so an announceMultiplier of 1.0 announces even
        // a cash-out before the first pick.
        if (multiplier >= MinesConfig.get().announceMultiplier) {
            announce(level, class_2561.method_43469("chat.tntmines.cash_out",
                    sp.method_5476(), game().describe(payout), formatMultiplier(multiplier))
                    .method_27692(class_124.field_1065));
        }
    }

    /** Formats a multiplier with two decimals. */
    public static String formatMultiplier(double multiplier) {
        // Locale.ROOT keeps a dot as the decimal separator: 2.5 becomes "2.50".
        return String.format(Locale.ROOT, "%.2f", multiplier);
    }

    private static void announce(class_3218 level, class_2561 message) {
        level.method_8503().method_3760().method_43514(message, false);
    }

    private void fire(int type, int tile) {
        this.event = type;
        this.eventTile = tile;
        this.eventId++;
        dirty = true;
    }

    /** Pays out a running round and hands back the stake, both straight into the inventory. */
    public void settle(class_3222 sp) {
        // After start the slot is normally empty, so the stake handed back below is only what was
        // put in the slot later.
        if (game.isPlaying()) {
            cashOut(sp, true);
        }
        // hand back whatever still lies in the stake slot
        class_1799 left = stake.method_5441(0);
        if (!left.method_7960()) {
            sp.method_31548().method_7398(left);
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (player instanceof class_3222 sp) {
            // If settle already ran, the round is over and the slot is empty, so nothing is paid
            // twice.
            if (game.isPlaying()) {
                cashOut(sp, false);
            }
            method_7607(player, stake);
        }
    }

    @Override
    public void method_7623() {
        super.method_7623();
        // Sends only when dirty, when the owner is a server player and when the client can take
        // this payload; otherwise dirty stays set and a later call tries again.
        if (dirty && owner instanceof class_3222 sp && ServerPlayNetworking.canSend(sp, MinesStatePayload.TYPE)) {
            dirty = false;
            ServerPlayNetworking.send(sp, statePayload());
            // The next payload carries EVENT_NONE unless fire runs again; eventId is kept.
            event = EVENT_NONE;
        }
    }

    private MinesStatePayload statePayload() {
        // visibleMineMask is 0 while the round runs, so the mine positions are not sent before the
        // round is over.
        return new MinesStatePayload(field_7763, game.phase().ordinal(), game.mines(),
                game.revealedMask(), game.visibleMineMask(), game.safe(),
                game.template(), game.stakeCount(),
                game.multiplier(), game.nextMultiplier(), game.payout(), game.nextPayout(),
                event, eventTile, eventId, MinesConfig.get().houseEdge);
    }
}
