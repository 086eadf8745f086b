// Stand-in for Minecraft 1.20.1's SoundEvents (intermediary class_3417): the one sound the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3417 field_15145 = new class_3417(); // ITEM_FLINTANDSTEEL_USE
}
