// Stand-in for Minecraft 1.20.1's Vec3d (intermediary class_243); not the game's code.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1350;

    public class_243(double x, double z) {
        this.field_1352 = x;
        this.field_1350 = z;
    }
}
