// Stand-in for the game's matrix stack (one entry here).
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
    public record Entry(Matrix4f matrix) {
        public Matrix4f method_23761() { return matrix; }
    }

    private final Entry top = new Entry(new Matrix4f());

    public void method_34425(Matrix4f matrix) { top.matrix.mul(matrix); }

    public Entry method_23760() { return top; }
}
