/*
 * Keeps a table of named properties that animation expressions look up by key, with each value
 * stored as given, converted, or wrapped. putAutoValue turns plain values into the forms the table
 * holds: text becomes a ModelKey, any number a float, and a boolean 1.0F or 0.0F. Each typed put
 * method wraps a FilterRegistry in a wrapper bound to one entity, item or block type, so a lookup
 * returns the wrapper rather than the raw registry. All puts write into one map, so a later put
 * under an existing key replaces the earlier value whatever its kind.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Set;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AnimationPropertyMap implements PropertyLookup {

    /**
     * Keys are unique and values are held by reference; no default return value is set, so a
     * missing key yields null.
     */
    protected final Object2ReferenceOpenHashMap<String, Object> properties = new Object2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String key) {
        // Returns null for an unknown key, so callers must treat null as "no such property".
        return this.properties.get(key);
    }

    public Set<String> getPropertyNames() {
        // A key-set view backed by the map, so keys added later show up in it too.
        return this.properties.keySet();
    }

    public void putFunction(String key, ExpressionFunction value) {
        this.properties.put(key, value);
    }

    /**
     * Worked cases: Integer 3 is stored as 3.0F, true as 1.0F, "abc" as new ModelKey("abc");
     * anything else, null included, is stored unchanged.
     */
    public void putAutoValue(String key, Object value) {
        if (value instanceof String text) {
            this.properties.put(key, new ModelKey(text));
        } else if (value instanceof Number num) {
            // floatValue narrows every numeric type, so a long or double beyond float precision is
            // rounded on the way in.
            this.properties.put(key, num.floatValue());
        } else if (value instanceof Boolean flag) {
            this.properties.put(key, flag ? 1.0F : 0.0F);
        } else {
            this.properties.put(key, value);
        }
    }

    /**
     * Wraps the registry in the base TypedEntityFilter over a context of any type, with no
     * narrower type bound.
     */
    public void putValue(String key, FilterRegistry<?, RenderContext<Object>> function) {
        this.properties.put(key, new TypedEntityFilter<>(function));
    }

    /**
     * Each method from here down wraps the registry in the wrapper class for its own type;
     * ItemStackCondition, for instance, matches only a context whose entity is an ItemStack.
     */
    public void putEntityFunction(String key, FilterRegistry<?, RenderContext<Entity>> function) {
        this.properties.put(key, new EntityPropertyFunction(function));
    }

    public void putLivingEntityFunction(String key, FilterRegistry<?, RenderContext<LivingEntity>> function) {
        this.properties.put(key, new LivingEntityPropertyFunction(function));
    }

    public void putMobFunction(String key, FilterRegistry<?, RenderContext<Mob>> function) {
        this.properties.put(key, new MobPropertyFunction(function));
    }

    public void putTamableFunction(String key, FilterRegistry<?, RenderContext<TamableAnimal>> function) {
        this.properties.put(key, new TamedPetPredicate(function));
    }

    public void putPlayerFunction(String key, FilterRegistry<?, RenderContext<Player>> function) {
        this.properties.put(key, new PlayerFilter(function));
    }

    public void putClientPlayerFunction(String key, FilterRegistry<?, RenderContext<AbstractClientPlayer>> function) {
        this.properties.put(key, new ClientPlayerPropertyFunction(function));
    }

    public void putLocalPlayerFunction(String key, FilterRegistry<?, RenderContext<LocalPlayer>> function) {
        this.properties.put(key, new LocalPlayerPropertyFunction(function));
    }

    public void putProjectileFunction(String key, FilterRegistry<?, RenderContext<Projectile>> function) {
        this.properties.put(key, new ProjectilePropertyFunction(function));
    }

    public void putThrowableFunction(String key, FilterRegistry<?, RenderContext<ThrowableItemProjectile>> function) {
        this.properties.put(key, new ThrowablePropertyFunction(function));
    }

    public void putFishingHookFunction(String key, FilterRegistry<?, RenderContext<FishingHook>> function) {
        this.properties.put(key, new FishingHookFilter(function));
    }

    public void putAbstractArrowFunction(String key, FilterRegistry<?, RenderContext<AbstractArrow>> function) {
        this.properties.put(key, new AbstractArrowPropertyFunction(function));
    }

    public void putArrowFunction(String key, FilterRegistry<?, RenderContext<Arrow>> function) {
        this.properties.put(key, new ArrowPropertyFunction(function));
    }

    public void putItemFunction(String key, FilterRegistry<?, RenderContext<Item>> function) {
        this.properties.put(key, new ItemPropertyFunction(function));
    }

    /**
     * The wrapper used here is ItemStackCondition, whose matches test checks the context entity
     * with instanceof ItemStack.
     */
    public void putItemStackFunction(String key, FilterRegistry<?, RenderContext<ItemStack>> function) {
        this.properties.put(key, new ItemStackCondition(function));
    }

    public void putBlockStateFunction(String key, FilterRegistry<?, RenderContext<BlockState>> function) {
        this.properties.put(key, new BlockStatePropertyFunction(function));
    }

    public void putBlockFunction(String key, FilterRegistry<?, RenderContext<Block>> function) {
        this.properties.put(key, new BlockPropertyFunction(function));
    }

    public void putBlockBehaviourFunction(String key, FilterRegistry<?, RenderContext<BlockBehaviour>> function) {
        this.properties.put(key, new BlockBehaviourPropertyFunction(function));
    }
}
