/*
 * Carries one model's named float values for an entity in both directions over the network. write
 * puts the key, the entity id, the entry count, then each name (at most MAX_NAME_LENGTH
 * characters) followed by its float. read takes the fields back in that same order, so the two
 * methods must change together. When asked, read also builds a second map keyed by
 * NameIdRegistry.intern ids.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;

import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.Nullable;

/**
 * A model's variable values as the client sends them: the model key, name/value pairs and the
 * entity they belong to. Names are at most 32 characters.
 */
public class ModelDataCodec {
    public static final int MAX_NAME_LENGTH = 32;
    public final int key;
    public final Object2FloatArrayMap<String> values;
    /** The values keyed by NameIdRegistry ids, when read with interning; else null. */
    @Nullable
    public final Int2FloatOpenHashMap internedValues;
    public final int entityId;

    public ModelDataCodec(int key, Object2FloatArrayMap<String> values, @Nullable Int2FloatOpenHashMap internedValues, int entityId) {
        this.key = key;
        this.values = values;
        this.internedValues = internedValues;
        this.entityId = entityId;
    }

    public static void write(ModelDataCodec codec, FriendlyByteBuf buf) {
        buf.m_130130_(codec.key);
        buf.m_130130_(codec.entityId);
        buf.m_130130_(codec.values.size());
        codec.values.object2FloatEntrySet().forEach(entry -> {
            buf.m_130072_(entry.getKey(), MAX_NAME_LENGTH);
            buf.writeFloat(entry.getFloatValue());
        });
    }

    /**
     * Names and values go into parallel arrays first, because the array-backed map and the
     * optional interned map are both built from them. With intern false, internedValues stays
     * null, so callers must check it before use.
     */
    public static ModelDataCodec read(FriendlyByteBuf buf, boolean intern) {
        int key = buf.m_130242_();
        int entityId = buf.m_130242_();
        int count = buf.m_130242_();
        String[] names = new String[count];
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            names[i] = buf.m_130136_(MAX_NAME_LENGTH);
            values[i] = buf.readFloat();
        }
        Int2FloatOpenHashMap interned = null;
        if (intern) {
            // Sized by the entry count. If a name appears twice, its interned id is the same both
            // times, so put keeps the later value.
            interned = new Int2FloatOpenHashMap(count);
            for (int i = 0; i < count; i++) {
                interned.put(NameIdRegistry.intern(names[i]), values[i]);
            }
        }
        return new ModelDataCodec(key, new Object2FloatArrayMap<>(names, values), interned, entityId);
    }
}
