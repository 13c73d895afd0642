// Stand-in for Minecraft's net.minecraft.nbt.Tag (host stub, see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An NBT value. Binary layout as in Minecraft (see NbtIo). */
public interface Tag {
    byte TAG_END = 0;
    byte TAG_INT = 3;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    int TAG_ANY_NUMERIC = 99; // contains(key, TAG_ANY_NUMERIC) matches any number type.
    void m_6434_(DataOutput out) throws IOException; // write: the payload only (no type byte, no name).
    byte m_7060_(); // getId
    Tag m_6426_(); // copy
    default String m_7916_() { return toString(); } // getAsString: a string's text, else the SNBT form.

    /** Reads the payload of a tag of the given type. */
    static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        switch (type) {
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readInt();
                }
                return new IntArrayTag(a);
            }
            case TAG_LIST: {
                byte elementType = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != TAG_END) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readPayload(t, in, depth + 1));
                }
                return tag;
            }
            // Byte, short, long, byte array and long array tags throw here; Minecraft reads them.
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
