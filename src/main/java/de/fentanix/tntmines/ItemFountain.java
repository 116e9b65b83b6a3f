package de.fentanix.tntmines;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Showers a list of item stacks over the table like a little fountain. The items
 * come out in small bursts, one burst per tick, lofted toward the winner with
 * some spread in all directions.
 */
final class ItemFountain {

    /** A short list of stacks is cut into about this many pieces. */
    private static final int TARGET_ENTITIES = 40;
    /** Items spawned per tick. */
    private static final int PER_TICK = 5;

    private ItemFountain() {
    }

    /**
     * The first burst is spawned at once and the rest follow one tick apart. An empty list spawns
     * nothing and plays no sound.
     */
    static void spray(class_3218 level, class_2338 from, class_3222 target, List<class_1799> stacks) {
        if (stacks.isEmpty()) {
            return;
        }
        List<class_1799> pieces = split(stacks);

        // Items start at the centre of the block, just above its top face.
        double sx = from.method_10263() + 0.5;
        double sy = from.method_10264() + 1.05;
        double sz = from.method_10260() + 0.5;
        sprayTick(level, sx, sy, sz, target, pieces, 0);
    }

    /**
     * Cuts the stacks into slices of equal size so a short list gives about
     * {@link #TARGET_ENTITIES} pieces; a list of that many stacks or more is
     * kept as it is.
     */
    private static List<class_1799> split(List<class_1799> stacks) {
        // Forty or more stacks are passed on unsplit, as a new list the scheduled ticks keep
        // using.
        if (stacks.size() >= TARGET_ENTITIES) {
            return new ArrayList<>(stacks);
        }
        long total = 0;
        for (class_1799 stack : stacks) {
            total += stack.method_7947();
        }
        // Ceiling division: 100 items in stacks of 64 and 36 give a piece size of 3, so 22 + 12 =
        // 34 pieces. Under 40 items gives size 1, one piece per item.
        int pieceSize = (int) Math.max(1, (total + TARGET_ENTITIES - 1) / TARGET_ENTITIES);
        List<class_1799> pieces = new ArrayList<>();
        for (class_1799 stack : stacks) {
            int left = stack.method_7947();
            while (left > 0) {
                int n = Math.min(left, pieceSize);
                pieces.add(stack.method_46651(n));
                left -= n;
            }
        }
        return pieces;
    }

    private static void sprayTick(class_3218 level, double sx, double sy, double sz,
            class_3222 target, List<class_1799> pieces, int index) {
        class_5819 random = level.method_8409();
        class_243 toward = new class_243(target.method_23317() - sx, 0.0, target.method_23321() - sz);
        double distance = toward.method_1033();
        // A target within 0.01 blocks horizontally falls back to class_243.field_1353 instead of
        // dividing by a near-zero length.
        class_243 dir = distance < 0.01 ? class_243.field_1353 : toward.method_1021(1.0 / distance);
        // Two blocks away gives 0.18. From 4.8 blocks on, the speed stays at the 0.32 cap.
        double speed = Math.min(0.32, 0.08 + distance * 0.05);
        // At most PER_TICK pieces per tick: 34 pieces take 7 ticks.
        int end = Math.min(pieces.size(), index + PER_TICK);
        for (int i = index; i < end; i++) {
            double vx = dir.field_1352 * speed + (random.method_43058() - 0.5) * 0.16;
            double vy = 0.30 + random.method_43058() * 0.18;
            double vz = dir.field_1350 * speed + (random.method_43058() - 0.5) * 0.16;
            class_1542 entity = new class_1542(level, sx, sy, sz, pieces.get(i), vx, vy, vz);
            entity.method_6982(12);
            level.method_8649(entity);
        }
        // The pitch climbs from 0.8 toward 2.0 as the pieces run out. The last burst always plays
        // at 2.0.
        float progress = (float) end / pieces.size();
        level.method_60511(null, sx, sy, sz, class_3417.field_14622, class_3419.field_15245,
                0.5f, 0.8f + progress * 1.2f);
        if (end < pieces.size()) {
            // The target's position is read again every tick, so later bursts follow a player who
            // moves.
            ServerScheduler.later(1, () -> sprayTick(level, sx, sy, sz, target, pieces, end));
        }
    }
}
