// Stand-in for the game's world renderer: no renderer here, so a frame draws no terrain itself.
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
            class_765 lightmap, Matrix4f positionMatrix, Matrix4f projectionMatrix) { // render
    }
}
