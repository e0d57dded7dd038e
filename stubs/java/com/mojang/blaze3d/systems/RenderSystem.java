// Stand-in for the game's render state: no GPU here, it keeps the state that drawing code sets.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static boolean depthTest = true;
    public static float lineWidth = 1;
    public static Supplier<?> shader;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void setShader(Supplier<?> program) { shader = program; }
    public static void lineWidth(float width) { lineWidth = width; }
}
