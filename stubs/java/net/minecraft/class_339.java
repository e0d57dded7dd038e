// Stand-in for the game's clickable widget: position, size, label and focus.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    private class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }
    public class_2561 message() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public boolean method_25370() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    /**
     * This stub has no active or visible check, unlike the game's widget, which reports the
     * pointer over it only while it is both active and visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** The pointer went down on the widget. */
    public abstract void onClick(double mouseX, double mouseY);

    public boolean keyPressed(int keyCode) { return false; }

    public boolean charTyped(char c) { return false; }

    public void render(class_332 context, class_327 renderer) {
        context.method_27534(renderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
