// Stand-in for Architectury API's RegistrySupplier: the registered object once its register is submitted.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public class RegistrySupplier<T> implements Supplier<T> {
    private final class_2960 id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistrySupplier(class_2960 id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public class_2960 getId() { return id; }

    T create() {
        value = factory.get();
        return value;
    }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry " + id + " is not registered yet");
        return value;
    }
}
