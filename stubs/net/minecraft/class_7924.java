// Stand-in for Minecraft 1.20.1's RegistryKeys (intermediary class_7924): the registries the mod names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = new class_5321<>(new class_2960("minecraft", "block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>(new class_2960("minecraft", "item"));
    public static final class_5321<class_2378<class_1761>> field_44688 = new class_5321<>(new class_2960("minecraft", "item_group"));
}
