// Stand-in for Minecraft's Registry (class_2378): one entry per id, in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.value(), value);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    int rawId(T value) {
        return new ArrayList<>(entries.values()).indexOf(value);
    }

    T byRawId(int rawId) {
        // Throws on unknown ids; Minecraft's registry gives null.
        return new ArrayList<>(entries.values()).get(rawId);
    }
}
