// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561); not the game's code.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) { return new class_5250(key, null); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }

    static class_5250 method_43470(String literal) { return new class_5250(null, literal); }

    /** The text in words: a translatable one through the loaded language, its arguments put in. */
    String getString();
}
