// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657): abilities, cooldowns, inventory and
// the messages it is sent; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final Abilities abilities = new Abilities();
    private final Cooldowns cooldowns = new Cooldowns();
    private final Inventory inventory = new Inventory();
    private final List<class_2561> messages = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(world, name);
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** What the player was sent, oldest first. */
    public List<class_2561> getMessages() { return messages; }

    public Abilities method_31549() { return abilities; }

    public Cooldowns method_7357() { return cooldowns; }

    public Inventory method_31548() { return inventory; }

    /** Puts the stack on the ground beside the player. */
    public void method_7328(class_1799 stack, boolean retainOwnership) { world.getDroppedItems().add(stack); }

    public static class Abilities {
        public boolean field_7477;
    }

    /** Holds items for a number of ticks of game time. */
    public class Cooldowns {
        private final Map<class_1792, Long> until = new HashMap<>();

        public void method_7906(class_1792 item, int ticks) { until.put(item, world.method_8510() + ticks); }

        public boolean method_7904(class_1792 item) { return until.getOrDefault(item, 0L) > world.method_8510(); }
    }

    /** The 36 slots beside the hands. */
    public static class Inventory {
        private final List<class_1799> slots = new ArrayList<>();

        Inventory() {
            for (int i = 0; i < 36; i++) slots.add(class_1799.empty());
        }

        public List<class_1799> getSlots() { return slots; }

        /** Merges into stacks of the same item up to its max count, then fills empty slots. */
        public boolean method_7394(class_1799 stack) {
            for (class_1799 slot : slots) {
                if (!slot.method_7960() && !stack.method_7960() && slot.canStackWith(stack)) {
                    int moved = Math.max(0, Math.min(stack.getCount(), slot.method_7909().getMaxCount() - slot.getCount()));
                    slot.setCount(slot.getCount() + moved);
                    stack.method_7934(moved);
                }
            }
            for (int i = 0; i < slots.size() && !stack.method_7960(); i++) {
                if (slots.get(i).method_7960()) {
                    // The whole rest goes into one slot, even past the item's max count, which the
                    // game never allows.
                    slots.set(i, stack.copy());
                    stack.setCount(0);
                }
            }
            return stack.method_7960();
        }
    }
}
