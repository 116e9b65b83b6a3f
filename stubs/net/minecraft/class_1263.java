// Stand-in for Minecraft's Inventory (class_1263), flattened to a class holding its stacks.
package net.minecraft;

import java.util.Arrays;

public abstract class class_1263 {
    final class_1799[] stacks;

    class_1263(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int size() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = stacks[slot];
        stacks[slot] = class_1799.field_8037;
        return stack;
    }

    /**
     * Does nothing in this stub, whereas Minecraft's inventories record or report the change.
     */
    public void method_5431() {
    }
}
