/*
 * Client-only animation state for an entity that keeps an optional set of synced float values
 * keyed by int. After the vehicle layer finishes its own tick, it hands that set to the animation
 * applier on every tick. Whichever setter runs first creates the set, and until then the applier
 * receives null.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatArrayMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class EntityAnimationState extends VehicleAnimationLayer {
    @Nullable
    private FloatMapAnimation values;

    public EntityAnimationState(Entity entity) {
        super(entity);
    }

    /**
     * Render data is refreshed straight after the name changes, so it follows the new model.
     */
    public void setModel(String model) {
        setModelName(model);
        refreshRenderData();
    }

    /**
     * If no set exists yet, the given map is wrapped; otherwise it replaces the current values as
     * a whole.
     */
    public void setValues(@NotNull Int2FloatOpenHashMap data) {
        if (this.values == null) {
            this.values = new FloatMapAnimation(data);
        } else {
            this.values.setValues(data);
        }
    }

    /**
     * Entries are merged into the current values, starting from an empty map, so a partial update
     * can arrive before any full one.
     */
    public void putValues(@NotNull Int2FloatArrayMap data) {
        if (this.values == null) {
            this.values = new FloatMapAnimation(new Int2FloatOpenHashMap());
        }
        this.values.putValues(data);
    }

    @Override
    protected void onAnimationTick(float animTime, boolean active) {
        super.onAnimationTick(animTime, active);
        getAnimationApplier().setSyncedValues(this.values);
    }
}
