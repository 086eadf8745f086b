/*
 * Fabric entry point that hands common setup to ITV1Vice.init at mod load.
 */
package itv1.vv.fabric;

import itv1.vv.ITV1Vice;

import net.fabricmc.api.ModInitializer;

public final class ITV1ViceFabric implements ModInitializer {
    
    @Override
    public void onInitialize() {
        ITV1Vice.init();
    }
}
