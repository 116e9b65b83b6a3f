/*
 * One snapshot of a round, built on the server and decoded on the client. write and read handle
 * all sixteen fields by position. They must keep the same order and the same pairing of writer and
 * reader for each field, or every later field is read wrong.
 */
package de.fentanix.tntmines;

import net.minecraft.class_1799;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The full state of a round as the screen shows it, computed on the server
 * and sent to the client.
 */
public record MinesStatePayload(
        int containerId,
        int phase,
        int mines,
        int revealedMask,
        int mineMask,
        int safe,
        class_1799 stake,
        long stakeCount,
        double multiplier,
        double nextMultiplier,
        long payout,
        long nextPayout,
        int event,
        int eventTile,
        int eventId,
        double houseEdge) implements class_8710 {

    public static final class_8710.class_9154<MinesStatePayload> TYPE = new class_8710.class_9154<>(TntMines.id("state"));

    /**
     * Ties the codec to write and read, so both directions use the same field order.
     */
    public static final class_9139<class_9129, MinesStatePayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), MinesStatePayload::read);

    private void write(class_9129 buf) {
        buf.method_10804(containerId);
        buf.method_10804(phase);
        buf.method_10804(mines);
        // The masks are written with method_53002 and read back with readInt. The other ints are
        // paired method_10804 and method_10816, and the longs method_10791 and method_10792.
        buf.method_53002(revealedMask);
        buf.method_53002(mineMask);
        buf.method_10804(safe);
        // The stake goes through the item stack codec and is decoded at the same position in read.
        class_1799.field_49268.encode(buf, stake);
        buf.method_10791(stakeCount);
        buf.method_52940(multiplier);
        buf.method_52940(nextMultiplier);
        buf.method_10791(payout);
        buf.method_10791(nextPayout);
        buf.method_10804(event);
        buf.method_10804(eventTile);
        buf.method_10804(eventId);
        buf.method_52940(houseEdge);
    }

    private static MinesStatePayload read(class_9129 buf) {
        // Java evaluates constructor arguments left to right, so these reads take the fields off
        // the buffer in the order write put them on.
        return new MinesStatePayload(buf.method_10816(), buf.method_10816(), buf.method_10816(),
                buf.readInt(), buf.readInt(), buf.method_10816(),
                class_1799.field_49268.decode(buf), buf.method_10792(),
                buf.readDouble(), buf.readDouble(), buf.method_10792(), buf.method_10792(),
                buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.readDouble());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
