// Stand-in for the game's slider: a value from 0 to 1 taken from where the pointer is on it.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753; // value

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    public double value() { return field_22753; }

    @Override
    public void onClick(double mouseX, double mouseY) {
        field_22753 = Math.max(0, Math.min(1, (mouseX - (x + 4)) / (width - 8)));
        method_25344();
        method_25346();
    }

    protected abstract void method_25346(); // updateMessage

    protected abstract void method_25344(); // applyValue
}
