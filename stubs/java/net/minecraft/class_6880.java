// Stand-in for the game's registry entry.
package net.minecraft;

public interface class_6880<T> {
    class_5321<T> key();

    T value();

    record Reference<T>(class_5321<T> key, T value) implements class_6880<T> {}
}
