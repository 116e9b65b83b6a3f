// Stand-in for Minecraft's Entity (class_1297): entities here don't move.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    final double x;
    final double y;
    final double z;
    private final double height;
    private final class_5819 random = class_5819.method_43047();
    private class_243 velocity = class_243.field_1353;
    private boolean removed;

    protected class_1297(class_1937 world, double x, double y, double z, double height) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.height = height;
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + height * heightScale;
    }

    /**
     * Only records the velocity; nothing here applies it, whereas Minecraft's entities move by
     * their velocity each tick.
     */
    public void method_18800(double vx, double vy, double vz) {
        velocity = new class_243(vx, vy, vz);
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_1937 method_73183() {
        return world;
    }
}
