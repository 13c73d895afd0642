/*
 * Turns config lines into a set of entity-type IDs and a list of entity-type tags. It then maps
 * the Entity from a living entity's m_20202_ to a key string. The exact-ID match is tried first,
 * and the tag match only runs when that gives nothing. addConfigLine must be called before
 * findVehicleKey can match anything. An empty string means no entity, one failing m_6084_, or no
 * match.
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
 * 处理骑乘载具与实体列表之间的匹配逻辑。
 * <p>
 *     支持两类匹配方式：
 *     <ul>
 *        <li>精确匹配实体 ID（以 vehicle$ 为前缀）；</li>
 *        <li>标签匹配（以 vehicle# 为前缀）。</li>
 *     </ul>
 * </p>
 */
public class VehicleEntityMatcher {

    private static final String EMPTY = "";

    /**
     * A set, so repeated ID lines collapse into one entry; the tag list keeps duplicates.
     */
    private final ObjectOpenHashSet<ResourceLocation> matchIds = new ObjectOpenHashSet<>();

    private final ReferenceArrayList<TagKey<EntityType<?>>> matchTags = new ReferenceArrayList<>();

    private final String idPrefix = "vehicle$";

    private final String tagPrefix = "vehicle#";

    /**
     * 添加一条配置，配置格式为 前缀+实体ID
     * @param line 格式为 vehicle$namespace:id 或者 vehicle#namespace:id
     */
    public void addConfigLine(String line) {
        // 去掉前缀
        int cutLen = idPrefix.length();
        // Both prefixes are 8 characters, so one cut serves both; a line no longer than the prefix
        // is ignored.
        if (line.length() <= cutLen) {
            return;
        }
        String name = line.substring(cutLen);
        // The two prefixes differ, so at most one branch adds the name, and lines with neither
        // prefix are dropped silently.
        if (line.startsWith(idPrefix)) {
            if (ResourceLocation.m_135830_(name)) {
                this.matchIds.add(new ResourceLocation(name));
            }
        }
        if (line.startsWith(tagPrefix)) {
            if (ResourceLocation.m_135830_(name)) {
                ITagManager<EntityType<?>> entityTypeTagManager = ForgeRegistries.ENTITY_TYPES.tags();
                // Without a tag manager the tag line is dropped rather than kept for later.
                if (entityTypeTagManager == null) {
                    return;
                }
                TagKey<EntityType<?>> tagKey = entityTypeTagManager.createTagKey(new ResourceLocation(name));
                this.matchTags.add(tagKey);
            }
        }
    }

    /**
     * 根据当前实体所骑乘的载具判断载具键。
     * @param livingEntity 当前实体
     * @return 配置键。
     */
    public String findVehicleKey(LivingEntity livingEntity) {
        Entity vehicle = livingEntity.m_20202_();
        if (vehicle == null || !vehicle.m_6084_()) {
            return "";
        }
        String byId = matchEntityId(vehicle);
        // An exact ID wins over any tag, even when the entity type also carries a configured tag.
        return byId.isEmpty() ? matchEntityTag(vehicle) : byId;
    }

    /**
     * 尝试直接匹配实体 ID。
     */
    private String matchEntityId(Entity vehicle) {
        if (this.matchIds.isEmpty()) {
            return "";
        }
        EntityType<?> entityType = vehicle.m_6095_();
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        if (entityId == null) {
            return "";
        }
        if (this.matchIds.contains(entityId)) {
            // The key is rebuilt from the parsed ID, so the line "vehicle$boat" yields
            // "vehicle$minecraft:boat", not the text as written.
            return this.idPrefix + entityId;
        }
        return "";
    }

    /**
     * 尝试匹配实体标签，匹配到则使用对应标签键。
     */
    private String matchEntityTag(Entity vehicle) {
        // Checked before looking up the tag manager, so with no tag lines configured the registry
        // is never consulted.
        if (this.matchTags.isEmpty()) {
            return "";
        }
        ITagManager<EntityType<?>> entityTypeTagManager = ForgeRegistries.ENTITY_TYPES.tags();
        if (entityTypeTagManager == null) {
            return "";
        }
        // The first configured tag the entity type carries wins, in the order the lines were
        // added; its key joins tagPrefix with f_203868_ of the tag key.
        return this.matchTags.stream()
                .filter(key -> vehicle.m_6095_().m_204039_(key))
                .findFirst()
                .map(key -> this.tagPrefix + key.f_203868_())
                .orElse("");
    }

}
