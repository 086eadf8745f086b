// Stand-in for Minecraft 1.20.1's AbstractBlock (intermediary class_4970) and its Settings; not the game's code.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** AbstractBlock.Settings; the stand-in renders and collides nothing, so they carry no values. */
    public static class class_2251 {
        public static class_2251 method_9630(class_4970 block) {
            return new class_2251();
        }
    }
}
