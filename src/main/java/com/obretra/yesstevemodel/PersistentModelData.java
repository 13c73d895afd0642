package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.nbt.CompoundTag;

/**
 * Server: the model id and variable values an entity (e.g. a vehicle) took over from the player
 * steering it. Saved with the entity and sent to clients as one tag.
 */
public class PersistentModelData {
    private String model = "";
    private final Object2FloatOpenHashMap<String> values = new Object2FloatOpenHashMap<>();
    private boolean changed;

    public void setModelValues(String model, Object2FloatMap<String> values) {
        this.model = model;
        // This replaces the old values rather than merging, so names missing from the new map are
        // dropped.
        this.values.clear();
        // Entries are copied, so later changes to the caller's map do not reach this data.
        this.values.putAll(values);
        this.changed = true;
    }

    /** False until a model was set, so defaults are never sent. */
    public boolean hasChanged() {
        return changed;
    }

    public String getModel() {
        return model;
    }

    public Object2FloatOpenHashMap<String> getValues() {
        return values;
    }

    /** The saved and sent form: model id and values. */
    public CompoundTag writeToTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("model", model);
        CompoundTag valueTag = new CompoundTag();
        values.object2FloatEntrySet().fastForEach(entry -> valueTag.m_128350_(entry.getKey(), entry.getFloatValue()));
        tag.m_128365_("values", valueTag);
        return tag;
    }

    public void readFromTag(CompoundTag tag) {
        model = tag.m_128461_("model");
        values.clear();
        CompoundTag valueTag = tag.m_128469_("values");
        for (String name : valueTag.m_128431_()) {
            values.put(name, valueTag.m_128457_(name));
        }
        // A tag with an empty model id leaves changed false, so the entity is treated as never set
        // and nothing is sent.
        changed = !model.isEmpty();
    }
}
