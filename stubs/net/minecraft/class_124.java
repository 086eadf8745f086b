// Stand-in for Minecraft 1.20.1's Formatting (intermediary class_124): the colours the mod names.
package net.minecraft;

public enum class_124 {
    field_1060, // GREEN
    field_1061, // RED
    field_1080, // GRAY
    field_1054, // YELLOW
    field_1075, // AQUA
    field_1063  // DARK_GRAY
}
