// Stand-in for Minecraft's SimpleInventory (class_1277).
package net.minecraft;

public class class_1277 extends class_1263 {
    public class_1277(int size) {
        super(size);
    }
}
