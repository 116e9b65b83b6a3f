// Stand-in for Minecraft's TntEntity (class_1541).
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    /**
     * The igniter is ignored; Minecraft keeps it as the entity that caused the explosion.
     */
    public class_1541(class_1937 world, double x, double y, double z, class_1297 igniter) {
        super(world, x, y, z, 0.98);
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    @Override
    public String toString() {
        return "TNT (fuse " + fuse + ")";
    }
}
