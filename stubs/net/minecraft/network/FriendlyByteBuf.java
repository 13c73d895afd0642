// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (host stub, see README).
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/**
 * A ByteBuf over another ByteBuf, with Minecraft's encodings the mod uses: VarInt, UTF-8 strings
 * prefixed by their VarInt byte length, NBT (uncompressed binary, a 0 byte for null).
 * The plain ByteBuf methods that are called are delegated to the wrapped buffer.
 */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        return m_130072_(s, MAX_STRING_LENGTH);
    }

    /** writeUtf(s, maxLength) */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(MAX_STRING_LENGTH);
    }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int len = m_130242_();
        if (len > maxLength * 3 || len < 0 || len > readableBytes()) {
            // The game throws Netty's DecoderException for a bad length or an over-long string,
            // not IllegalStateException.
            throw new IllegalStateException("Bad string length " + len + " (max " + maxLength + ", readable " + readableBytes() + ")");
        }
        String s = source.toString(source.readerIndex(), len, StandardCharsets.UTF_8);
        source.readerIndex(source.readerIndex() + len);
        if (s.length() > maxLength) {
            throw new IllegalStateException("String too long (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    /** writeNbt: a null tag is written as a single 0 byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            writeByte(0);
            return this;
        }
        try {
            NbtIo.m_128941_(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            // The game wraps this IOException in Netty's EncoderException instead.
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        int start = source.readerIndex();
        if (readByte() == 0) {
            return null;
        }
        source.readerIndex(start);
        try {
            // The game reads through an NbtAccounter capped at 2097152 bytes and wraps an
            // IOException in EncoderException; here no accounter is passed and the wrapper is
            // UncheckedIOException.
            return NbtIo.m_128928_(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- ByteBuf, delegated to source (the writes return this) ----
    public int readableBytes() { return source.readableBytes(); }
    public boolean readBoolean() { return source.readBoolean(); }
    public byte readByte() { return source.readByte(); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf readBytes(byte[] dst) { source.readBytes(dst); return this; }
    public FriendlyByteBuf readBytes(ByteBuffer dst) { source.readBytes(dst); return this; }
    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }
    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }
    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }
    public FriendlyByteBuf writeBytes(byte[] src) { source.writeBytes(src); return this; }
    public FriendlyByteBuf writeBytes(ByteBuffer src) { source.writeBytes(src); return this; }
    public FriendlyByteBuf copy() { return new FriendlyByteBuf(source.copy()); }
}
