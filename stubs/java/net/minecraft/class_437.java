// Stand-in for the game's screen: its widgets, clicks to the widget under the pointer (which takes focus),
// typing and keys to the focused widget, Esc closes, and drawing after the background.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785; // title
    protected class_310 field_22787; // client
    protected int field_22789, field_22790; // width, height
    protected class_327 field_22793; // textRenderer
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Opened with the client and the window size: the widgets are built anew. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() { } // init

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    public List<class_339> children() { return List.copyOf(children); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context, mouseX, mouseY, delta);
        children.forEach(child -> child.render(context, field_22793));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { // renderBackground
        context.method_25294(0, 0, field_22789, field_22790, 0xC0000000);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        for (class_339 child : children) {
            if (child.isMouseOver(mouseX, mouseY)) {
                if (focused != null) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                child.onClick(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { // mouseScrolled
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean method_25400(char chr, int modifiers) { // charTyped
        return focused != null && focused.charTyped(chr);
    }

    public boolean method_25422() { return true; } // shouldCloseOnEsc

    public void method_25419() { field_22787.method_1507(null); } // close

    public boolean method_25421() { return true; } // shouldPause
}
