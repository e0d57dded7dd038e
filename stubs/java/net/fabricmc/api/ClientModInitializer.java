// Stand-in for the Fabric loader's API: the entrypoint type of a mod's "client" entrypoints.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
