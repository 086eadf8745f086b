// Stand-in for Minecraft 1.20.1's ParticleTypes (intermediary class_2398): the particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2398 field_11251 = new class_2398(); // SMOKE
    public static final class_2398 field_11240 = new class_2398(); // FLAME
}
