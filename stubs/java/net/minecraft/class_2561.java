// Stand-in for the game's text component: a literal string or a translation key.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String literal) { return () -> literal; }

    static class_2561 method_43471(String key) { return () -> Language.get(key); }

    static class_2561 method_43473() { return () -> ""; }
}
