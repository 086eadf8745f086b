// Stand-in for the Fabric loader API's ModInitializer: the "main" entry point the game calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
