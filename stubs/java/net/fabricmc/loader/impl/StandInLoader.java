// Stand-in for the Fabric loader: reads every fabric.mod.json, starts sponge-mixin, calls the entrypoints, runs the game.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader {
    private static final Logger LOG = LoggerFactory.getLogger("StandInLoader");
    private static TransformingClassLoader loader;
    private static boolean started;

    private StandInLoader() {
    }

    /** The transforming class loader, or null before {@link #boot()}. */
    public static ClassLoader classLoader() {
        return loader;
    }

    /** Starts Mixin and the mods once per JVM; returns the class loader that holds the game's and the mods' classes. */
    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) {
            return loader;
        }
        if (started) {
            throw new IllegalStateException("an earlier boot failed; Mixin can start only once per JVM");
        }
        started = true;
        ClassLoader parent = StandInLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        // Mods run in class-path order with no dependency or version check, unlike Fabric's
        // loader, which resolves each mod's dependencies first.
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                LOG.info("Mod {} {} from {}", str(mod, "id"), str(mod, "version"), url);
                mods.add(mod);
            }
        }

        MixinBootstrap.init();
        // Always the client side here, unlike Fabric's loader, which sets the side it was launched
        // as.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // A @Mixin target class that does not exist is an error, not a warning.
        MixinEnvironment.getDefaultEnvironment().setOption(MixinEnvironment.Option.DEBUG_TARGETS, true);
        for (JsonObject mod : mods) {
            for (String config : entries(mod, "mixins", "config")) {
                LOG.info("Mixin config {}", config);
                Mixins.addConfiguration(config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (StandInMixinService.transformer() == null) {
            throw new IllegalStateException("Mixin gave no transformer to " + StandInMixinService.class.getName());
        }
        TransformingClassLoader transforming = new TransformingClassLoader(parent);
        loader = transforming;
        try {
            for (JsonObject mod : mods) {
                for (String name : entrypoints(mod, "main")) {
                    LOG.info("Entrypoint main {}", name);
                    ((ModInitializer) create(name)).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                for (String name : entrypoints(mod, "client")) {
                    LOG.info("Entrypoint client {}", name);
                    ((ClientModInitializer) create(name)).onInitializeClient();
                }
            }
        } catch (Throwable t) {
            loader = null;
            throw t;
        }
        return transforming;
    }

    /** boot(), then runs {@code args[0]}'s {@code public static void main(String[])} with the other args. */
    public static void main(String[] args) throws Throwable {
        if (args.length == 0) {
            throw new IllegalArgumentException("usage: StandInLoader <game main class> [args...]");
        }
        ClassLoader transforming = boot();
        Thread.currentThread().setContextClassLoader(transforming);
        Method main = Class.forName(args[0], true, transforming).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object create(String className) throws Exception {
        try {
            // Only a plain class name with a no-argument constructor works here, unlike Fabric's
            // default adapter, which also takes Class::method and Class::field references.
            return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw (Exception) e.getCause();
        }
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        JsonObject all = mod.getAsJsonObject("entrypoints");
        return all == null ? List.of() : entries(all, kind, "value");
    }

    /** The strings of array {@code key}; an object entry gives its {@code field}, unless it is for the server only. */
    private static List<String> entries(JsonObject json, String key, String field) {
        List<String> out = new ArrayList<>();
        if (json.has(key)) {
            for (JsonElement e : json.getAsJsonArray(key)) {
                if (e.isJsonPrimitive()) {
                    out.add(e.getAsString());
                } else if (!"server".equals(str(e.getAsJsonObject(), "environment"))) {
                    out.add(str(e.getAsJsonObject(), field));
                }
            }
        }
        return out;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : null;
    }
}
