// Stand-in for Minecraft 1.20.1's Items (intermediary class_1802): the vanilla items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1786(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8814 = register("fire_charge", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String path, class_1792 item) {
        class_2378.of(class_7924.field_41197).add(new class_2960("minecraft", path), item);
        return item;
    }
}
