// Stand-in for Minecraft 1.20.1's StatusEffects (intermediary class_1294): the effects the mod gives.
package net.minecraft;

/**
 * These effects are plain named objects, not entries in a registry as in the game, so no id lookup
 * finds them.
 */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5917 = new class_1291("haste");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5924 = new class_1291("regeneration");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5925 = new class_1291("night_vision");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5920 = new class_1291("wither");
    public static final class_1291 field_5914 = new class_1291("health_boost");
    public static final class_1291 field_5926 = new class_1291("luck");
}
