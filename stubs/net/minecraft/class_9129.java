// Stand-in for Minecraft's RegistryByteBuf (class_9129), with PacketByteBuf's members, over a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 {
    private final ByteBuf buf;

    public class_9129(ByteBuf buf) {
        this.buf = buf;
    }

    public void method_10804(int value) {
        writeVar(Integer.toUnsignedLong(value));
    }

    public int method_10816() {
        return (int) readVar();
    }

    public void method_10791(long value) {
        writeVar(value);
    }

    public long method_10792() {
        return readVar();
    }

    public void method_53002(int value) {
        buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    public void method_52940(double value) {
        buf.writeDouble(value);
    }

    public double readDouble() {
        return buf.readDouble();
    }

    /** 7 bits a byte, low bits first; the high bit says more follows. */
    private void writeVar(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
    }

    /**
     * No length limit is checked here, unlike Minecraft's PacketByteBuf, which throws once a
     * VarInt runs past five bytes or a VarLong past ten.
     */
    private long readVar() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
