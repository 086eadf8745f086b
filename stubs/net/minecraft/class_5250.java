// Stand-in for Minecraft 1.20.1's MutableText (intermediary class_5250): a literal or a translation key
// rendered through the loaded language file, a key with no entry as itself; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** The loaded language: translation key to text with %s for each argument. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    private class_124 formatting;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        // Only plain %s is filled here, unlike the game, which also reads %1$s.
        String[] parts = LANGUAGE.getOrDefault(key, key).split("%s", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i - 1 < args.length ? args[i - 1] : "";
            out.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).append(parts[i]);
        }
        return out.toString();
    }
}
