// Stand-in for the game's buffer builder: keeps the transformed vertices and their colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha) {}

    /** What end() hands to the renderer. */
    public record Built(class_293.class_5596 mode, class_293 format, List<Vertex> vertices, Object shader,
            float lineWidth, boolean blend, boolean cull) {}

    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pending;

    class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        if (pending != null) throw new IllegalStateException("Vertex without colour");
        pending = matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        if (pending == null) throw new IllegalStateException("Colour without vertex");
        vertices.add(new Vertex(pending.x, pending.y, pending.z, red, green, blue, alpha));
        pending = null;
        return this;
    }

    /**
     * This returns even with no vertices and snapshots shader, line width, blend and cull now; the
     * game's end() throws when empty and reads that state at draw time.
     */
    public Built method_60800() {
        if (pending != null) throw new IllegalStateException("Unfinished vertex");
        return new Built(mode, format, List.copyOf(vertices), RenderSystem.shader == null ? null : RenderSystem.shader.get(),
                RenderSystem.lineWidth, RenderSystem.blend, RenderSystem.cull);
    }
}
