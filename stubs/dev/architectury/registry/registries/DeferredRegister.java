// Stand-in for Architectury API's DeferredRegister: entries are created, in the order they were registered,
// when register() submits them; not Architectury's code.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> registry;
    private final List<RegistrySupplier<T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public RegistrySupplier<T> register(String id, Supplier<? extends T> supplier) {
        RegistrySupplier<T> entry = new RegistrySupplier<>(new class_2960(modId, id), supplier);
        entries.add(entry);
        return entry;
    }

    /**
     * Unlike Architectury, which throws when a deferred register is submitted twice, this stub has
     * no such check and creates every entry again.
     */
    public void register() {
        for (RegistrySupplier<T> entry : entries) {
            class_2378.of(registry).add(entry.getId(), entry.create());
        }
    }
}
