// Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799); not the game's code.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * method_7909 gives null for an empty stack where the game gives the air item, and method_7956
 * adds the full amount without the game's Unbreaking roll or creative-player exemption.
 */
public class class_1799 {
    private final class_1792 item;
    private int count = 1;
    private int damage;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** An empty hand or slot. */
    public static class_1799 empty() { return new class_1799(null, 0); }

    public class_1792 method_7909() { return method_7960() ? null : item; }

    public boolean method_7960() { return item == null || count <= 0; }

    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }

    public boolean method_31573(class_6862<class_1792> tag) { return !method_7960() && tag.contains(item); }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public boolean method_7985() { return nbt != null; }

    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7934(int amount) { count -= amount; }

    public boolean method_7963() { return !method_7960() && item.getMaxDamage() > 0; }

    public int method_7919() { return damage; }

    public void method_7974(int damage) { this.damage = damage; }

    public int method_7936() { return item == null ? 0 : item.getMaxDamage(); }

    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBreak) {
        if (!method_7963()) return;
        damage += amount;
        if (damage >= method_7936()) {
            onBreak.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    /** Whether the other stack may join this one: the same item, damage and tags. */
    public boolean canStackWith(class_1799 other) {
        return item == other.item && damage == other.damage && Objects.equals(nbt, other.nbt);
    }

    public class_1799 copy() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }
}
