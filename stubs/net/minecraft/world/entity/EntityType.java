// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (host stub, see README).
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

/** A kind of entity: a factory and a size; registered in BuiltInRegistries.ENTITY_TYPE. */
public class EntityType<T extends Entity> {
    /** PLAYER (players are made by the host, not by the factory) */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player", null, 0.6F, 1.8F);
    /** ARROW */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ =
            register("arrow", net.minecraft.world.entity.projectile.Arrow::new, 0.5F, 0.5F);
    /** FISHING_BOBBER */
    public static final EntityType<net.minecraft.world.entity.projectile.FishingHook> f_20533_ =
            register("fishing_bobber", net.minecraft.world.entity.projectile.FishingHook::new, 0.25F, 0.25F);
    /** BOAT */
    public static final EntityType<net.minecraft.world.entity.vehicle.Boat> f_20552_ =
            register("boat", net.minecraft.world.entity.vehicle.Boat::new, 1.375F, 0.5625F);
    /** MINECART */
    public static final EntityType<net.minecraft.world.entity.vehicle.Minecart> f_20469_ =
            register("minecart", net.minecraft.world.entity.vehicle.Minecart::new, 0.98F, 0.7F);
    private final Holder.Reference<EntityType<?>> builtInRegistryHolder = BuiltInRegistries.f_256780_.m_203693_(this);
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height) {
        return Registry.m_122961_(BuiltInRegistries.f_256780_, id, new EntityType<>(factory, width, height));
    }

    public Holder.Reference<EntityType<?>> m_204041_() { return builtInRegistryHolder; } // builtInRegistryHolder
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return builtInRegistryHolder.m_203656_(tag); } // is(TagKey)
    public float m_20678_() { return width; } // getWidth
    public float m_20679_() { return height; } // getHeight
    /**
     * Minecraft also returns null when the type's required features are not enabled in the level,
     * but this stub checks only for a missing factory.
     */
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); } // create

    /** getDescriptionId: "entity.namespace.path" */
    public String m_20675_() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        // Minecraft turns slashes in the path into dots and falls back to
        // entity.unregistered_sadface, and this stub does neither.
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() { return m_20675_(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
