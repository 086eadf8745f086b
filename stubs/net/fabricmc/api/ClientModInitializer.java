// Stand-in for the Fabric loader API's ClientModInitializer: the "client" entry point the game calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
