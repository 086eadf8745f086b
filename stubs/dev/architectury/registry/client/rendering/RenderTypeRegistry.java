// Stand-in for Architectury API's RenderTypeRegistry: keeps the render layer of each block.
package dev.architectury.registry.client.rendering;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class RenderTypeRegistry {
    private static final Map<class_2248, class_1921> LAYERS = new HashMap<>();

    public static void register(class_1921 layer, class_2248... blocks) {
        for (class_2248 block : blocks) LAYERS.put(block, layer);
    }

    public static class_1921 getLayer(class_2248 block) { return LAYERS.get(block); }
}
