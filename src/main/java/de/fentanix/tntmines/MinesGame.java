package de.fentanix.tntmines;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5819;

/**
 * The state of a round, lives in the menu on the server. Idle as long as
 * nothing is staked.
 *
 * <p>Each safe tile raises the multiplier by the inverse of the chance of
 * having survived it; the house edge is taken off the result.
 *
 * <p>The payout is the stake times the multiplier, capped at the configured
 * number of stacks.
 */
public final class MinesGame {

    public static final int TILES = 25;
    public static final int MIN_MINES = 1;
    public static final int MAX_MINES = TILES - 1;

    public enum Phase {
        IDLE, PLAYING, BUSTED, CASHED
    }

    private Phase phase = Phase.IDLE;
    private class_1799 template = class_1799.field_8037;
    private long count;
    private int mines;
    /**
     * Bit i stands for tile i. All 25 tiles fit in an int.
     */
    private int mineMask;
    private int revealedMask;
    private int safe;

    public Phase phase() {
        return phase;
    }

    public boolean isPlaying() {
        return phase == Phase.PLAYING;
    }

    public int mines() {
        return mines;
    }

    public int safe() {
        return safe;
    }

    public int revealedMask() {
        return revealedMask;
    }

    /** The mine positions, shown only once the round is over. */
    public int visibleMineMask() {
        return phase == Phase.BUSTED || phase == Phase.CASHED ? mineMask : 0;
    }

    public class_1799 template() {
        return template;
    }

    public long stakeCount() {
        return count;
    }

    void start(class_1799 stake, int mineCount, class_5819 random) {
        // The item kind is kept with a count of 1. The amount lives in count.
        this.template = stake.method_46651(1);
        this.count = stake.method_7947();
        this.mines = mineCount;
        this.revealedMask = 0;
        this.safe = 0;
        this.mineMask = 0;
        // always exactly the announced number of mines, however the random
        // numbers fall out
        int placed = 0;
        // Draws again whenever the tile already holds a mine. The loop ends only while mineCount
        // is below TILES.
        while (placed < mineCount) {
            int tile = random.method_43048(TILES);
            if ((mineMask & (1 << tile)) == 0) {
                mineMask |= 1 << tile;
                placed++;
            }
        }
        this.phase = Phase.PLAYING;
    }

    /** Fixes the mines instead of drawing them. */
    public void rig(int... mineTiles) {
        this.mineMask = 0;
        for (int tile : mineTiles) {
            // A tile listed twice sets one bit but still counts twice in mines.
            mineMask |= 1 << tile;
        }
        // Leaves phase, revealedMask and safe as they were.
        this.mines = mineTiles.length;
    }

    public boolean isRevealed(int tile) {
        return (revealedMask & (1 << tile)) != 0;
    }

    /** @return true if the tile was a mine, which ends the round. */
    boolean reveal(int tile) {
        // A mine is marked revealed too, so the mask sent out shows the tile that blew up.
        revealedMask |= 1 << tile;
        if ((mineMask & (1 << tile)) != 0) {
            this.phase = Phase.BUSTED;
            return true;
        }
        this.safe++;
        return false;
    }

    public boolean cleared() {
        // With 3 mines, the board is cleared after 22 safe tiles.
        return safe >= TILES - mines;
    }

    void finish() {
        this.phase = Phase.CASHED;
    }

    /**
     * Multiplier for {@code safe} successful picks on a board with
     * {@code mines} mines: 1 / (chance of surviving them all), minus the
     * house edge. Before the first pick it is exactly 1.
     */
    public static double multiplier(int mines, int safe, double houseEdge) {
        // No house edge before the first pick, so cashing out at once returns the full stake.
        if (safe <= 0) {
            return 1.0;
        }
        double m = 1.0;
        for (int i = 0; i < safe; i++) {
            // With 3 mines: 25/22 ≈ 1.136, then × 24/21 ≈ 1.299. With a 3 % edge that gives 1.102
            // and 1.260. The divisor stays positive while safe ≤ TILES - mines.
            m *= (double) (TILES - i) / (TILES - mines - i);
        }
        return m * (1.0 - houseEdge);
    }

    /** The running multiplier: what the staked items are worth now. */
    public double multiplier() {
        return multiplier(mines, safe, MinesConfig.get().houseEdge);
    }

    /** The multiplier after one more safe tile; once the board is cleared, the current one. */
    public double nextMultiplier() {
        return cleared() ? multiplier() : multiplier(mines, safe + 1, MinesConfig.get().houseEdge);
    }

    public long payout() {
        return payoutAt(multiplier());
    }

    /** What the payout becomes if the next tile is safe. */
    public long nextPayout() {
        return payoutAt(nextMultiplier());
    }

    private long payoutAt(double multiplier) {
        // An item of stack size 64 with 64 stacks caps the payout at 4096 items.
        long cap = (long) Math.max(1, template.method_7914()) * MinesConfig.get().maxPayoutStacks;
        // The 1e-9 keeps a product such as 9.9999999 from flooring to 9.
        double raw = Math.floor(count * multiplier + 1e-9);
        return (long) Math.min(raw, cap);
    }

    /** Splits the payout into item stacks of at most the item's maximum stack size. */
    List<class_1799> payoutStacks() {
        List<class_1799> result = new ArrayList<>();
        // A stack size below 1 counts as 1, so the loop always makes progress.
        int max = Math.max(1, template.method_7914());
        long left = payout();
        while (left > 0) {
            int n = (int) Math.min(left, max);
            result.add(template.method_46651(n));
            left -= n;
        }
        return result;
    }

    class_2561 describe(long amount) {
        return class_2561.method_43469("gui.tntmines.amount", amount, template.method_7964());
    }
}
