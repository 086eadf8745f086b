/*
 * Client entry point that registers, through Architectury's RenderTypeRegistry, the block derived
 * from TOBACCO_BUSH with the render type returned by class_1921.method_23581.
 */
package itv1.vv.fabric.client;

import dev.architectury.registry.client.rendering.RenderTypeRegistry;

import itv1.vv.ITV1Vice;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class ITV1ViceFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        RenderTypeRegistry.register(
            class_1921.method_23581(), 
            class_2248.method_9503(ITV1Vice.TOBACCO_BUSH.get())
        );
    }
}
