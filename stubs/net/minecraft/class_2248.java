// Stand-in for Minecraft 1.20.1's Block (intermediary class_2248); not the game's code.
package net.minecraft;

public class class_2248 extends class_4970 {
    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    /** The block of a block item, null for any other item. */
    public static class_2248 method_9503(class_1792 item) {
        // The game gives air, not null, for other items.
        return item instanceof class_1747 blockItem ? blockItem.getBlock() : null;
    }
}
