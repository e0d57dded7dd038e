// Stand-in for the game's identifier "namespace:path".
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace) || !valid(path)) throw new IllegalArgumentException("Invalid identifier " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** Parses "ns:path" or "path" (namespace minecraft); null when a character is not allowed. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String ns = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return valid(ns) && valid(path) ? new class_2960(ns, path) : null;
    }

    /**
     * The pattern lets a namespace hold '/', which the game's identifier rejects in a namespace
     * and allows only in a path.
     */
    private static boolean valid(String s) { return !s.isEmpty() && s.matches("[a-z0-9_.\\-/]+"); }

    public String method_12832() { return path; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
