// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries (host stub, see README).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/** The game's registries, with the few vanilla entries the mod names (see Items, Blocks, MobEffects, ...). */
public class BuiltInRegistries {
    /** BLOCK, ITEM, ENTITY_TYPE, MOB_EFFECT, ENCHANTMENT, PARTICLE_TYPE */
    public static final Registry<Block> f_256975_ = create("block");
    public static final Registry<Item> f_257033_ = create("item");
    public static final Registry<EntityType<?>> f_256780_ = create("entity_type");
    public static final Registry<MobEffect> f_256974_ = create("mob_effect");
    public static final Registry<Enchantment> f_256876_ = create("enchantment");
    public static final Registry<ParticleType<?>> f_257034_ = create("particle_type");

    static {
        // Bootstrap: fill the registries once all of them exist.
        bootstrap(net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class,
                EntityType.class, net.minecraft.world.effect.MobEffects.class,
                net.minecraft.core.particles.ParticleTypes.class);
    }

    private BuiltInRegistries() { }

    private static <T> Registry<T> create(String name) {
        return new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)));
    }

    /**
     * Only forces the listed classes to initialise; the real bootstrap also freezes the
     * registries, which this stub never does.
     */
    private static void bootstrap(Class<?>... holders) {
        for (Class<?> c : holders) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
