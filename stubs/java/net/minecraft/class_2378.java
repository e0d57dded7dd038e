// Stand-in for the game's registry: ids to values, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_2378<T> {
    class_2960 method_10221(T value);

    Stream<T> method_10220();

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Optional<class_6880<T>> method_40264(class_5321<T> key);

    /** A registry that answers fallback (or null) for an unknown id. */
    final class Simple<T> implements class_2378<T> {
        private final class_2960 registryId;
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new LinkedHashMap<>();
        private T fallback;

        public Simple(class_2960 registryId) { this.registryId = registryId; }

        public <V extends T> V register(String path, V value) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
            ids.put(value, id);
            // Every registry here falls back to its first value for an unknown id; in the game
            // only a defaulted registry does, others give null.
            if (fallback == null) fallback = value;
            return value;
        }

        public class_2960 method_10221(T value) { return ids.get(value); }
        public Stream<T> method_10220() { return byId.values().stream(); }
        public T method_10223(class_2960 id) { return byId.getOrDefault(id, fallback); }
        public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

        public Optional<class_6880<T>> method_40264(class_5321<T> key) {
            T value = key.registry().equals(registryId) ? byId.get(key.value()) : null;
            return value == null ? Optional.empty() : Optional.of(new class_6880.Reference<>(key, value));
        }
    }
}
