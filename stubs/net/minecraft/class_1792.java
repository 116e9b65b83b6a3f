// Stand-in for Minecraft's Item (class_1792) and its Settings.
package net.minecraft;

public class class_1792 {
    final String translationKey;

    public class_1792(class_1793 settings) {
        if (settings.key == null) {
            throw new NullPointerException("Item id not set");
        }
        class_2960 id = settings.key.value();
        this.translationKey = settings.prefix + "." + id.namespace() + "." + id.path();
    }

    public static class class_1793 {
        class_5321<class_1792> key;
        String prefix = "item";

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_63685() {
            this.prefix = "block";
            return this;
        }
    }
}
