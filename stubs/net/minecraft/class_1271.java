// Stand-in for Minecraft 1.20.1's TypedActionResult (intermediary class_1271); not the game's code.
package net.minecraft;

/**
 * Keeps the result as a plain string, where the game's class holds an ActionResult value.
 */
public class class_1271<T> {
    private final String result;
    private final T value;

    private class_1271(String result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>("success", value); }

    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>("consume", value); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>("pass", value); }

    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>("fail", value); }

    public String getResult() { return result; }

    public T getValue() { return value; }
}
