// Stand-in for the game's block position: an immutable integer x, y, z.
package net.minecraft;

public class class_2338 {
    /**
     * Three ints are sent, twelve bytes; the game packs a position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
            (buf, pos) -> { buf.writeInt(pos.x); buf.writeInt(pos.y); buf.writeInt(pos.z); },
            buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

    private final int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10062() { return this; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }

    @Override public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
