// Stand-in for Minecraft 1.20.1's Registry (intermediary class_2378): ids to objects and back; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2378<>());
    }

    public void add(class_2960 id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration of " + id);
        ids.put(value, id);
    }

    /**
     * Null for an unknown id; the game's item registry gives air.
     */
    public T get(class_2960 id) { return byId.get(id); }

    public class_2960 getId(T value) { return ids.get(value); }

    /** Every entry in the order it was registered. */
    public Map<class_2960, T> entries() { return byId; }
}
