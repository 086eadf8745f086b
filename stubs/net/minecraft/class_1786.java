// Stand-in for Minecraft 1.20.1's FlintAndSteelItem (intermediary class_1786); no blocks are lit here.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }
}
