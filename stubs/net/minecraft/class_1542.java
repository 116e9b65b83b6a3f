// Stand-in for Minecraft's ItemEntity (class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        super(world, x, y, z, 0.25);
        this.stack = stack;
        method_18800(vx, vy, vz);
    }

    /**
     * Only stored and printed here; nothing counts it down.
     */
    public void method_6982(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public String toString() {
        return "item " + stack + " (pickup delay " + pickupDelay + ")";
    }
}
