// Stand-in for Minecraft 1.20.1's Item (intermediary class_1792), with the game's defaults; not the game's code.
package net.minecraft;

import java.util.List;

public class class_1792 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    public int getMaxCount() { return maxCount; }

    public int getMaxDamage() { return maxDamage; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {}

    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }

    public int method_7881(class_1799 stack) { return 0; }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    public boolean method_31567(class_1799 stack) { return stack.method_7919() > 0; }

    public int method_31569(class_1799 stack) {
        return Math.round(13.0F - stack.method_7919() * 13.0F / maxDamage);
    }

    /**
     * Always green; the game shades the bar from green to red as damage grows.
     */
    public int method_31571(class_1799 stack) { return 0x00FF00; }

    /** Item.Settings: how far a stack of the item goes and how much damage it takes. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** As in the game, an item that takes damage stacks to one. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }
}
