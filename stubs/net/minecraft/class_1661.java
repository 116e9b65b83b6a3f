// Stand-in for Minecraft's PlayerInventory (class_1661): 0-8 hotbar, 9-35 main.
package net.minecraft;

import java.util.stream.IntStream;

public class class_1661 extends class_1263 {
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        // 36 slots here; Minecraft's player inventory also holds armor and offhand.
        super(36);
        this.field_7546 = player;
    }

    public void method_7398(class_1799 stack) {
        class_1703.insert(stack, IntStream.range(0, size()).mapToObj(i -> new class_1735(this, i, 0, 0)).toList());
        if (!stack.method_7960()) {
            field_7546.method_73183().method_8649(new class_1542(field_7546.method_73183(),
                    field_7546.method_23317(), field_7546.method_23323(0.5), field_7546.method_23321(), stack, 0, 0, 0));
        }
    }
}
