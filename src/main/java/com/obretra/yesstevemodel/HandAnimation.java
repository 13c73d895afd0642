package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * The pack's use-item rules of one hand: animation names "use_mainhand$&lt;item id&gt;" and
 * "use_mainhand#&lt;item tag&gt;" (use_offhand for the off hand), matched against the used item.
 */
public class HandAnimation {
    /**
     * Both prefixes are the base prefix plus one character, so they have the same length.
     */
    private final String itemPrefix;
    private final String tagPrefix;
    private final ObjectOpenHashSet<ResourceLocation> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<Item>> itemTags = new ReferenceArrayList<>();

    public HandAnimation(InteractionHand hand) {
        this(hand == InteractionHand.MAIN_HAND ? "use_mainhand" : "use_offhand");
    }

    protected HandAnimation(String prefix) {
        this.itemPrefix = prefix + "$";
        this.tagPrefix = prefix + "#";
    }

    /** Reads one animation name of the model; names of other forms are ignored. */
    public void dispatchEvent(String name) {
        // A name no longer than the prefix names no item; e.g. "use_mainhand$" alone is dropped.
        if (name.length() <= itemPrefix.length()) {
            return;
        }
        // One substring serves both the $ and # forms because the prefixes are equally long; a
        // name of neither form is cut too but matched by neither branch below.
        String id = name.substring(itemPrefix.length());
        // A tail rejected by this check is skipped before a ResourceLocation is built from it.
        if (!ResourceLocation.m_135830_(id)) {
            return;
        }
        if (name.startsWith(itemPrefix)) {
            itemIds.add(new ResourceLocation(id));
        } else if (name.startsWith(tagPrefix)) {
            ITagManager<Item> tags = ForgeRegistries.ITEMS.tags();
            // Without the registry's tag manager, tag rules are dropped.
            if (tags != null) {
                itemTags.add(tags.createTagKey(new ResourceLocation(id)));
            }
        }
    }

    /**
     * The animation name for the item in the hand: item id first, then the first matching tag;
     * empty when none matches.
     */
    public String resolveName(LivingEntity entity, InteractionHand hand) {
        ItemStack stack = entity.m_21120_(hand);
        if (stack.m_41619_()) {
            return "";
        }
        if (!itemIds.isEmpty()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id != null && itemIds.contains(id)) {
                return itemPrefix + id;
            }
        }
        // Tags are tried in the order dispatchEvent read them, so the first listed matching tag
        // wins.
        for (TagKey<Item> tag : itemTags) {
            if (stack.m_204117_(tag)) {
                return tagPrefix + tag.f_203868_();
            }
        }
        return "";
    }
}
