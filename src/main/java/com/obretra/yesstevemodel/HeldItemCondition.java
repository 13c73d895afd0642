/*
 * Matches what an entity holds in one hand against conditions parsed from string keys. Keys with
 * the '$' prefix name item ids, '#' names item tags, and ':' names use animations. parseKey must
 * fill the sets before resolveKey is useful. resolveKey returns the first match in a fixed order:
 * the empty-hand key, then an item id, then a tag, then a use animation. If nothing matches it
 * returns an empty string.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

import org.apache.commons.lang3.StringUtils;

public class HeldItemCondition {
    private static final String EMPTY_MAINHAND = "hold_mainhand:empty";
    private static final String EMPTY_OFFHAND = "hold_offhand:empty";
    private static final String EMPTY = "";
    /**
     * All three prefixes for a hand have the same length (14 for main hand, 13 for off hand), so
     * one length strips whichever prefix matched.
     */
    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String animPrefix;
    private final ObjectOpenHashSet<ResourceLocation> itemIds = new ObjectOpenHashSet();
    private final ReferenceArrayList<TagKey<Item>> itemTags = new ReferenceArrayList();
    private final ReferenceOpenHashSet<UseAnim> useAnims = new ReferenceOpenHashSet();
    private final ObjectOpenHashSet<String> rawKeys = new ObjectOpenHashSet();

    public HeldItemCondition(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.itemPrefix = "hold_mainhand$";
            this.tagPrefix = "hold_mainhand#";
            this.animPrefix = "hold_mainhand:";
            this.prefixLength = "hold_mainhand$".length();
        } else {
            this.itemPrefix = "hold_offhand$";
            this.tagPrefix = "hold_offhand#";
            this.animPrefix = "hold_offhand:";
            this.prefixLength = "hold_offhand$".length();
        }
    }

    /**
     * Example: "hold_mainhand#minecraft:swords" leaves the name "minecraft:swords", which is kept
     * as an item tag. A key no longer than the prefix is ignored.
     */
    public void parseKey(String key) {
        if (key.length() <= this.prefixLength) {
            return;
        }
        String name = key.substring(this.prefixLength);
        if (key.startsWith(this.itemPrefix) && ResourceLocation.m_135830_(name)) {
            this.itemIds.add(new ResourceLocation(name));
        }
        if (key.startsWith(this.tagPrefix) && ResourceLocation.m_135830_(name)) {
            ITagManager tagManager = ForgeRegistries.ITEMS.tags();
            if (tagManager == null) {
                return;
            }
            TagKey<Item> tagKey = tagManager.createTagKey(new ResourceLocation(name));
            this.itemTags.add(tagKey);
        }
        // "none" is skipped. The raw key is still recorded even when SlotParser yields nothing, so
        // resolveUseAnim can match it directly.
        if (key.startsWith(this.animPrefix)) {
            if (name.equals(UseAnim.NONE.name().toLowerCase(Locale.US))) {
                return;
            }
            SlotParser.parse(name).ifPresent(this.useAnims::add);
            this.rawKeys.add(key);
        }
    }

    public String resolveKey(LivingEntity entity, InteractionHand hand) {
        // When the m_41619_ check on the hand's stack passes, the empty key for that hand wins
        // before any other condition is tried.
        if (entity.m_21120_(hand).m_41619_()) {
            return (hand == InteractionHand.MAIN_HAND) ? EMPTY_MAINHAND : EMPTY_OFFHAND;
        }
        String itemKey = resolveItemId(entity, hand);
        if (itemKey.isEmpty()) {
            String tagKey = resolveTagKey(entity, hand);
            if (tagKey.isEmpty()) {
                return resolveUseAnim(entity, hand);
            }
            return tagKey;
        }
        return itemKey;
    }

    private String resolveItemId(LivingEntity entity, InteractionHand hand) {
        if (this.itemIds.isEmpty()) {
            return "";
        }
        ItemStack itemStack = entity.m_21120_(hand);
        ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
        if (resourceLocation == null) {
            return "";
        }
        // A hit returns the prefixed id, for example "hold_mainhand$minecraft:bow".
        if (this.itemIds.contains(resourceLocation)) {
            return this.itemPrefix + resourceLocation;
        }
        return "";
    }

    private String resolveTagKey(LivingEntity entity, InteractionHand hand) {
        if (this.itemTags.isEmpty()) {
            return "";
        }
        ItemStack itemStack = entity.m_21120_(hand);
        if (ForgeRegistries.ITEMS.tags() == null) {
            return "";
        }
        // Tags are tried in the order they were parsed, and the first one the stack matches
        // decides the key.
        return this.itemTags.stream().filter(tag -> itemStack.m_204117_(tag)).findFirst().map(tag -> this.tagPrefix + tag.f_203868_()).orElse("");
    }

    private String resolveUseAnim(LivingEntity entity, InteractionHand hand) {
        if (this.useAnims.isEmpty() && this.rawKeys.isEmpty()) {
            return "";
        }
        String kindKey = HandKeyResolver.resolve(this.animPrefix, entity, hand);
        // A nonblank key from HandKeyResolver takes priority, but only if it was one of the parsed
        // raw keys.
        if (StringUtils.isNotBlank(kindKey) && this.rawKeys.contains(kindKey)) {
            return kindKey;
        }
        // Falls back to the stack's m_41780_ value and builds the key from its lower-case name.
        UseAnim useAnim = entity.m_21120_(hand).m_41780_();
        if (this.useAnims.contains(useAnim)) {
            return this.animPrefix + useAnim.name().toLowerCase(Locale.US);
        }
        return "";
    }
}
