// Stand-in for the game's key binding: pressed state and a count of presses, looked up by the bound key.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> BY_ID = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();
    private static final List<class_304> CONTROLS = new ArrayList<>();

    private final String id;
    private final String category;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.id = id;
        this.category = category;
        this.boundKey = type.method_1447(code);
        BY_ID.put(id, this);
        method_1426();
    }

    public static void addToControls(class_304 binding) { CONTROLS.add(binding); }
    public static List<class_304> controls() { return List.copyOf(CONTROLS); }

    public String id() { return id; }
    public String category() { return category; }
    public class_3675.class_306 boundKey() { return boundKey; }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 key) { boundKey = key; }

    public static void method_1426() {
        BY_KEY.clear();
        BY_ID.values().forEach(b -> BY_KEY.computeIfAbsent(b.boundKey, k -> new ArrayList<>()).add(b));
    }

    public class_2561 method_16007() { return boundKey.localizedText(); }

    /** A key or mouse button goes down or up: every binding on it follows. */
    public static void onKey(class_3675.class_306 key, boolean down) {
        for (class_304 binding : BY_KEY.getOrDefault(key, List.of())) {
            binding.pressed = down;
            if (down) binding.timesPressed++;
        }
    }
}
