// Stand-in for Minecraft's ItemGroup (class_1761), its Builder and Entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final BiConsumer<Object, class_7704> entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, BiConsumer<Object, class_7704> entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 displayName() {
        return displayName;
    }

    public class_1799 icon() {
        // Calls the supplier on every call; Minecraft's item group keeps the first icon it gets.
        return icon.get();
    }

    /** The stacks the tab shows; there is no display context here. */
    public List<class_1799> entries() {
        class_7704 collected = new class_7704();
        entries.accept(null, collected);
        return collected.stacks;
    }

    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private BiConsumer<Object, class_7704> entries;

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(BiConsumer<Object, class_7704> entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }

    public static class class_7704 {
        public final List<class_1799> stacks = new ArrayList<>();

        public void method_45421(class_1792 item) {
            // Appends without checks; Minecraft rejects the same stack added twice to a tab.
            stacks.add(new class_1799(item));
        }
    }
}
