// Stand-in for Minecraft 1.20.1's RegistryKey (intermediary class_5321); not the game's code.
package net.minecraft;

/**
 * Holds one id; the game's key also holds its registry's.
 */
public record class_5321<T>(class_2960 id) {
}
