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
    private FloatMapAnimation animationData;

    public EntityAnimationState(Entity entity) {
        super(entity);
    }

    public void setAnimation(String animation) {
        setModelName(animation);
        refreshRenderData();
    }

    public void setAnimation(@NotNull Int2FloatOpenHashMap data) {
        if (this.animationData == null) {
            this.animationData = new FloatMapAnimation(data);
        } else {
            this.animationData.setAnimation(data);
        }
    }

    public void setAnimation(@NotNull Int2FloatArrayMap data) {
        if (this.animationData == null) {
            this.animationData = new FloatMapAnimation(new Int2FloatOpenHashMap());
        }
        this.animationData.setAnimation(data);
    }

    @Override
    protected void onAnimationTick(float partialTick, boolean isFirstPerson) {
        super.onAnimationTick(partialTick, isFirstPerson);
        getAnimationApplier().setController(this.animationData);
    }
}
