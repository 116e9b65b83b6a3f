// Stand-in for Minecraft's PlayerEntity (class_1657); the client's player is one of these.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1703 field_7512;
    private final String name;
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world, String name, double x, double y, double z) {
        super(world, x, y, z, 1.8);
        this.name = name;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** Only a server player opens a handler. */
    public void method_17355(class_3908 factory) {
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }
}
