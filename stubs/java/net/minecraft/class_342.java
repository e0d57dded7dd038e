// Stand-in for the game's text field: placeholder, maximum length, typing and backspace, a change listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }
    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    @Override
    public void onClick(double mouseX, double mouseY) { }

    @Override
    public boolean charTyped(char c) {
        if (text.length() >= maxLength || c < ' ') return false;
        method_1852(text + c);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        // Only backspace is handled, and it always cuts the last character, whereas the game's
        // field also takes delete, arrows, home, end and selection keys and edits at the cursor.
        if (keyCode != 259 || text.isEmpty()) return false; // backspace
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void render(class_332 context, class_327 renderer) {
        boolean empty = text.isEmpty() && placeholder != null;
        context.method_27535(renderer, empty ? placeholder : class_2561.method_43470(text), x + 4, y + 6, empty ? 0x707070 : 0xE0E0E0);
    }
}
