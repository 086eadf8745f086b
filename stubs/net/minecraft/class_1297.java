// Stand-in for Minecraft 1.20.1's Entity (intermediary class_1297): every entity stands at the origin looking
// south; not the game's code.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    protected final class_1937 world;
    private boolean sneaking;

    public class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    public UUID method_5667() { return uuid; }

    public String method_5820() { return name; }

    public boolean method_5715() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return 0.0; }

    public double method_23318() { return 0.0; }

    public double method_23321() { return 0.0; }

    public class_243 method_5720() { return new class_243(0.0, 1.0); }

    public float method_5751() { return 1.62F; }
}
