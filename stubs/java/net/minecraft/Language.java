// Stand-in for the game's language table (en_us): the game's own names, registered with its content,
// plus assets/<mod id>/lang/en_us.json of every loaded mod (each fabric.mod.json on the class path).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private static boolean modsRead;

    public static void put(String key, String text) { TEXTS.put(key, text); }

    public static synchronized String get(String key) {
        if (!modsRead) {
            modsRead = true;
            readModLanguages();
        }
        return TEXTS.getOrDefault(key, key);
    }

    private static void readModLanguages() {
        ClassLoader loader = Language.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id = read(url).get("id").getAsString();
                URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                // Keys already present, such as the game's own names, win over a mod's file, and
                // only assets/<mod id>/lang is read; the game loads every namespace and lets later
                // packs replace keys.
                if (lang != null) read(lang).entrySet().forEach(e -> TEXTS.putIfAbsent(e.getKey(), e.getValue().getAsString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the mods' language files", e);
        }
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
