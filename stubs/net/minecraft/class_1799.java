// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; every item here stacks to 64.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56438((stack, buf) -> {
        buf.method_10804(stack.method_7947());
        if (!stack.method_7960()) {
            buf.method_10804(class_7923.field_41178.rawId(stack.item));
        }
    }, buf -> {
        int count = buf.method_10816();
        return count <= 0 ? field_8037 : new class_1799(class_7923.field_41178.byRawId(buf.method_10816()), count);
    });

    final class_1792 item;
    int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    private class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /**
     * Fixed at 64 for every item in this stub; Minecraft reads it from the item, so a sword stacks
     * to 1 and an ender pearl to 16.
     */
    public int method_7914() {
        return 64;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        return method_7960() || count <= 0 ? field_8037 : new class_1799(item, count);
    }

    public class_2561 method_7964() {
        return class_2561.method_43471(item.translationKey);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + method_7964().getString();
    }
}
