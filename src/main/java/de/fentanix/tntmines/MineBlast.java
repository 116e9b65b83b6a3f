package de.fentanix.tntmines;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * The mine goes off: a number of fused TNTs pop out of the table toward the
 * target and go off one after the other.
 */
public final class MineBlast {

    private MineBlast() {
    }

    /** Sprays {@code tntCount} fused TNTs in a cone toward {@code target}. */
    public static List<class_1541> detonate(class_3218 level, class_2338 table, class_1297 target, int tntCount) {
        MinesConfig config = MinesConfig.get();
        class_5819 random = level.method_8409();
        double x = table.method_10263() + 0.5;
        double y = table.method_10264() + 1.0;
        double z = table.method_10260() + 0.5;

        level.method_43128(null, x, y, z, class_3417.field_15079, class_3419.field_15245, 1.0f, 1.0f);

        class_243 toward = new class_243(target.method_23317() - x, 0.0, target.method_23321() - z);
        double distance = toward.method_1033();
        // A target within 0.3 blocks gives atan2 no usable heading, so the cone points in a random
        // direction.
        double baseAngle = distance < 0.3 ? random.method_43058() * Math.PI * 2.0
                : Math.atan2(toward.field_1350, toward.field_1352);
        // The distance is clamped to 1.5..6 blocks, so the speed ranges from 0.054 to 0.216.
        double speed = Math.min(Math.max(distance, 1.5), 6.0) * 0.036;

        List<class_1541> spawned = new ArrayList<>();
        for (int i = 0; i < tntCount; i++) {
            class_1541 tnt = new class_1541(level, x, y, z, null);
            // A single TNT flies straight at the target. Several spread up to ±0.8 rad around it.
            double angle = baseAngle + (tntCount == 1 ? 0.0 : (random.method_43058() - 0.5) * 1.6);
            double s = speed * (0.85 + random.method_43058() * 0.3);
            tnt.method_18800(Math.cos(angle) * s, 0.38 + random.method_43058() * 0.08, Math.sin(angle) * s);
            // Each TNT goes off 4 ticks after the previous one; the entity's own
            // fuse runs 10 ticks longer so the scheduled blast comes first.
            int fuse = config.fuseTicks + i * 4;
            // With fuseTicks 40, three TNTs blow at ticks 40, 44 and 48.
            tnt.method_6967(fuse + 10);
            level.method_8649(tnt);
            spawned.add(tnt);

            // The blast is scheduled here instead of left to the entity, so it
            // uses the mine's damage source and the configured settings.
            ServerScheduler.later(fuse, () -> boom(level, tnt));
        }
        return spawned;
    }

    /**
     * Runs from the scheduler, fuse ticks after the TNT was spawned.
     */
    private static void boom(class_3218 level, class_1541 tnt) {
        // Removed in the meantime (fell into the void, /kill ...): no blast.
        if (tnt.method_31481()) {
            return;
        }
        MinesConfig config = MinesConfig.get();
        // Damage uses the mine damage type with the TNT as its source.
        class_1937.class_7867 interaction = config.explosionBreaksBlocks
                ? class_1937.class_7867.field_40891
                : class_1937.class_7867.field_40888;
        level.method_55117(tnt, level.method_48963().method_48796(ModContent.MINE_DAMAGE, tnt), null,
                tnt.method_23317(), tnt.method_23323(0.0625), tnt.method_23321(),
                config.explosionPower, false, interaction);
        // Removed right after its blast, so the longer entity fuse never fires a second one.
        tnt.method_31472();
    }
}
