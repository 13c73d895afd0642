// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (host stub, see README).
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/** An item, a count, an optional tag (damage, enchantments...) and Forge capabilities. */
public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack(); // EMPTY
    private final Item item;
    private int count;
    /**
     * Has no setter, so only copy fills it, unlike the game's setTag.
     */
    private CompoundTag tag;

    /** The EMPTY stack: no item, no capabilities. */
    private ItemStack() {
        super(ItemStack.class);
        this.item = null;
    }

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        gatherCapabilities();
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; } // isEmpty
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem: AIR for an empty stack
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is(Item)
    public boolean m_204117_(TagKey<Item> tagKey) { return m_41720_().m_204114_().m_203656_(tagKey); } // is(TagKey)
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); } // isSameItem

    /** isSameItemSameTags */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) {
            return false;
        }
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag) && a.areCapsCompatible(b);
    }

    public CompoundTag m_41783_() { return tag; } // getTag: null when the stack has none

    /** copy: same item, count and tag (a copy), new capabilities */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        // Capabilities start fresh here, while Forge's copy carries their saved data over.
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public int m_41776_() { return m_41720_().m_41462_(); } // getMaxDamage

    /** isDamageableItem */
    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41465_() && (tag == null || !tag.m_128471_("Unbreakable")); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; } // isDamaged
    public int m_41779_() { return m_41720_().m_8105_(this); } // getUseDuration
    public UseAnim m_41780_() { return m_41720_().m_6164_(this); } // getUseAnimation

    /** Forge: canPerformAction */
    public boolean canPerformAction(ToolAction action) { return m_41720_().canPerformAction(this, action); }

    /** Forge: getEnchantmentLevel, read from the "Enchantments" list of {id, lvl} */
    public int getEnchantmentLevel(Enchantment enchantment) {
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
        if (tag == null || id == null) {
            return 0;
        }
        ListTag list = tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (id.equals(ResourceLocation.m_135820_(e.m_128461_("id")))) {
                return Math.max(0, Math.min(255, e.m_128451_("lvl")));
            }
        }
        return 0;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
