// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /**
     * Three ints; Minecraft packs the position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.method_56438((pos, buf) -> {
        buf.method_53002(pos.x);
        buf.method_53002(pos.y);
        buf.method_53002(pos.z);
    }, buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10062() {
        return this;
    }
}
