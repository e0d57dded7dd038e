// Stand-in for the game's input keys: a key is a type (keyboard or mouse) and a code.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15985(int keyCode, int scanCode) {
        return class_307.field_1668.method_1447(keyCode);
    }

    public enum class_307 {
        field_1668, // keyboard
        field_1672; // mouse

        public class_306 method_1447(int code) { return new class_306(this, code); }
    }

    public record class_306(class_307 type, int code) {
        /** The key's name, from its code. */
        public class_2561 localizedText() {
            if (type == class_307.field_1672) return class_2561.method_43470("Button " + (code + 1));
            return class_2561.method_43470(code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code);
        }
    }
}
