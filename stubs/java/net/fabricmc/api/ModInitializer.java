// Stand-in for the Fabric loader's API: the entrypoint type of a mod's "main" entrypoints.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
