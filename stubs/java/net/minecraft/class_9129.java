// Stand-in for the game's packet byte buffer: bytes written in order and read back in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int readIndex;

    private void ensure(int n) {
        if (bytes.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(bytes.capacity() * 2 + n);
            bytes.flip();
            bytes = bigger.put(bytes);
        }
    }

    public void writeInt(int v) { ensure(4); bytes.putInt(v); }
    public void writeBoolean(boolean v) { ensure(1); bytes.put((byte) (v ? 1 : 0)); }
    public int readInt() { check(4); int v = bytes.getInt(readIndex); readIndex += 4; return v; }
    public boolean readBoolean() { check(1); return bytes.get(readIndex++) != 0; }
    public int readableBytes() { return bytes.position() - readIndex; }

    private void check(int n) {
        if (readableBytes() < n) throw new IndexOutOfBoundsException("Buffer holds " + readableBytes() + " bytes, needs " + n);
    }
}
