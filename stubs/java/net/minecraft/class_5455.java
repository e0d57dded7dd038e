// Stand-in for the game's dynamic registry manager: the registries a server world was loaded with.
package net.minecraft;

import java.util.Map;

public interface class_5455 {
    <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key);

    static class_5455 of(Map<class_2960, class_2378<?>> registries) {
        return new class_5455() {
            @SuppressWarnings("unchecked")
            public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
                class_2378<?> registry = registries.get(key.value());
                if (registry == null) throw new IllegalStateException("Missing registry " + key.value());
                return (class_2378<T>) registry;
            }
        };
    }
}
