// Stand-in for Minecraft 1.20.1's Blocks (intermediary class_2246): the one vanilla block the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10182 = new class_2248(new class_4970.class_2251());
}
