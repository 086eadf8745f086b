// Stand-in for Minecraft 1.20.1's TagKey (intermediary class_6862): a tag's members come from its data
// file data/<namespace>/tags/<registry>s/<path>.json on the classpath; not the game's code.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<String>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean contains(T value) {
        class_2960 valueId = class_2378.of(registry).getId(value);
        return valueId != null && MEMBERS.computeIfAbsent(this, class_6862::read).contains(valueId.toString());
    }

    private static Set<String> read(class_6862<?> tag) {
        String file = "data/" + tag.id.namespace() + "/tags/" + tag.registry.id().path() + "s/" + tag.id.path() + ".json";
        try (InputStream in = class_6862.class.getClassLoader().getResourceAsStream(file)) {
            Set<String> members = new HashSet<>();
            if (in != null) {
                // Values are stored as raw strings, so a "#namespace:path" entry naming another
                // tag matches nothing here, whereas the game adds that tag's members.
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("values").forEach(value -> members.add(value.getAsString()));
            }
            return members;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
