// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309): two hands, status effects and the
// item use cycle that the game ticks; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final class_1799[] hands = {class_1799.empty(), class_1799.empty()};
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1268 activeHand;
    private class_1799 activeStack;
    private int useTimeLeft;

    public class_1309(class_1937 world, String name) {
        super(world, name);
    }

    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }

    public void setStackInHand(class_1268 hand, class_1799 stack) { hands[hand.ordinal()] = stack; }

    /**
     * Replaces any effect of the same kind and always returns true; the game keeps the stronger or
     * longer one and can refuse.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    /** The active effects, each with the duration it has left. */
    public Map<class_1291, class_1293> getEffects() { return effects; }

    /** Starts using the stack in that hand for its item's use time. */
    public void method_6019(class_1268 hand) {
        activeHand = hand;
        activeStack = method_5998(hand);
        useTimeLeft = activeStack.method_7960() ? 0 : activeStack.method_7909().method_7881(activeStack);
    }

    public boolean method_6115() { return activeHand != null; }

    public class_1268 method_6058() { return activeHand; }

    /** The game plays the breaking sound here; the stand-in has no sound engine. */
    public void method_20236(class_1268 hand) {}

    /**
     * One game tick: effects run down, held stacks get their inventory tick, and an item in use gets
     * its usage tick; when its use time runs out, finishUsing's result replaces the stack in that hand.
     */
    public void tick() {
        effects.values().removeIf(class_1293::tickDown);
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, world, this, 0, hand == class_1268.field_5808);
        }
        if (activeHand == null) return;
        class_1799 stack = method_5998(activeHand);
        if (stack != activeStack || stack.method_7960()) {
            activeHand = null;
            return;
        }
        stack.method_7909().method_7852(world, this, stack, useTimeLeft);
        if (--useTimeLeft <= 0) {
            setStackInHand(activeHand, stack.method_7909().method_7861(stack, world, this));
            activeHand = null;
        }
    }
}
