// Stand-in for Minecraft 1.20.1's ItemGroup (intermediary class_1761), the creative tab; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * method_47307 ignores the row and column that the game's builder keeps, and getEntries runs the
 * entries lambda with null where the game passes a display context.
 */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final BiConsumer<Object, Entries> entries;

    private class_1761(Builder builder) {
        this.displayName = builder.displayName;
        this.icon = builder.icon;
        this.entries = builder.entries;
    }

    public static Builder method_47307(class_7915 row, int column) { return new Builder(); }

    public class_2561 getDisplayName() { return displayName; }

    public class_1799 getIcon() { return icon.get(); }

    /** The tab's items, in the order its entries lambda adds them. */
    public List<class_1792> getEntries() {
        List<class_1792> items = new ArrayList<>();
        entries.accept(null, items::add);
        return items;
    }

    public interface Entries {
        void method_45421(class_1792 item);
    }

    public static class Builder {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private BiConsumer<Object, Entries> entries = (context, out) -> {};

        public Builder method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public Builder method_47317(BiConsumer<Object, Entries> entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(this); }
    }

    /** ItemGroup.Row. */
    public enum class_7915 {
        field_41049 // TOP
    }
}
