// Stand-in for the game's buffer renderer: no GPU here, it keeps each batch drawn in the current frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_286 {
    public static final List<class_287.Built> DRAWN = new ArrayList<>();

    public static void method_43433(class_287.Built buffer) { DRAWN.add(buffer); }
}
