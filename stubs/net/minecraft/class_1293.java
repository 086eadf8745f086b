// Stand-in for Minecraft 1.20.1's StatusEffectInstance (intermediary class_1293); not the game's code.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 getEffect() { return effect; }

    public int getDuration() { return duration; }

    /** 0 is level one. */
    public int getAmplifier() { return amplifier; }

    /** One tick passes; true once the effect has run out. */
    boolean tickDown() { return --duration <= 0; }
}
