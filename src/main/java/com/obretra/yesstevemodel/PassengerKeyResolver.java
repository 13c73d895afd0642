/*
 * Records entity-type ids and entity-type tags from prefixed strings, then maps the passenger of a
 * living entity to one of them. parseEntry fills the two collections, and getPassengerKey reads
 * them, trying exact ids before tags. Any miss returns the empty string, including when the
 * passenger is absent or fails the m_6084_ check.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * 骑乘实体键解析器
 */
public class PassengerKeyResolver {
    private static final String EMPTY = "";
    /**
     * A set, so a repeated id entry is stored once.
     */
    private final ObjectOpenHashSet<ResourceLocation> entityIds = new ObjectOpenHashSet();
    /**
     * A list, so tags stay in parse order and repeats are kept.
     */
    private final ReferenceArrayList<TagKey<EntityType<?>>> entityTags = new ReferenceArrayList();
    private final String namePrefix = "passenger$";
    private final String tagPrefix = "passenger#";

    public void parseEntry(String value) {
        // Both prefixes are ten characters long, so one substring serves both. For example,
        // "passenger$minecraft:pig" gives "minecraft:pig". A value of ten characters or fewer has
        // nothing after the prefix and is ignored.
        int minLength = namePrefix.length();
        if (value.length() <= minLength) {
            return;
        }
        String name = value.substring(minLength);
        if (value.startsWith(namePrefix) && ResourceLocation.m_135830_(name)) {
            entityIds.add(new ResourceLocation(name));
        }
        if (value.startsWith(tagPrefix) && ResourceLocation.m_135830_(name)) {
            ITagManager<EntityType<?>> tags = ForgeRegistries.ENTITY_TYPES.tags();
            // Without a tag manager, the tag entry is dropped.
            if (tags == null) {
                return;
            }
            TagKey<EntityType<?>> tagKey = tags.createTagKey(new ResourceLocation(name));
            entityTags.add(tagKey);
        }
    }

    public String getPassengerKey(LivingEntity entity) {
        Entity passenger = entity.m_146895_();
        if (passenger == null || !passenger.m_6084_()) {
            return EMPTY;
        }
        String registryKey = matchRegistryKey(passenger);
        // Tags are checked only when no id matched, so an id match always wins.
        if (registryKey.isEmpty()) {
            return matchTagKey(passenger);
        }
        return registryKey;
    }

    private String matchRegistryKey(Entity entity) {
        if (entityIds.isEmpty()) {
            return EMPTY;
        }
        ResourceLocation location = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (location == null) {
            return EMPTY;
        }
        if (entityIds.contains(location)) {
            // Rebuilds the same string form that parseEntry accepted.
            return namePrefix + location;
        } else {
            return EMPTY;
        }
    }

    private String matchTagKey(Entity entity) {
        if (entityTags.isEmpty()) {
            return EMPTY;
        }
        ITagManager<EntityType<?>> tagManager = ForgeRegistries.ENTITY_TYPES.tags();
        if (tagManager == null) {
            return EMPTY;
        }
        // The first tag in parse order that contains the passenger's type wins, and the key is
        // built from that tag's f_203868_ value.
        return entityTags.stream().filter(tagKey -> entity.m_6095_().m_204039_(tagKey)).findFirst().map(tagKey -> tagPrefix + tagKey.f_203868_()).orElse(EMPTY);
    }
}
