package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class EntityStateBase<T extends Entity> {
    protected T entity;
    private final IntOpenHashSet seenIds;
    private int tickCount;
    private Vec3 lastPosition;
    private Vec3 deltaPosition = Vec3.f_82478_;
    private String currentAnimation;
    protected float lastSwing;
    protected float speedDelta;

    public EntityStateBase(T t) {
        this.entity = t;
        this.seenIds = new IntOpenHashSet();
    }

    public void clearItems() {
        this.seenIds.clear();
        this.tickCount = 0;
        this.lastPosition = null;
        this.deltaPosition = Vec3.f_82478_;
        this.currentAnimation = null;
        this.lastSwing = 0.0f;
        this.speedDelta = 0.0f;
    }

    final void update(int i, float f, float f2) {
        if (this.tickCount < i) {
            clearSeen(i, this.tickCount);
            this.tickCount = i;
        }
        if (this.lastSwing < f) {
            updateAnimation(f, this.lastSwing, f2);
            this.lastSwing = f;
        }
    }

    public void setEntity(T t) {
        this.entity = t;
    }

    protected void updateAnimation(float f, float f2, float f3) {
        this.speedDelta = f - f2;
        updatePosition(f3);
        this.currentAnimation = null;
    }

    protected void clearSeen(int i, int i2) {
        this.seenIds.clear();
    }

    private void updatePosition(float f) {
        Vec3 vec3 = new Vec3(Mth.m_14139_(f, this.entity.f_19854_, this.entity.m_20185_()), Mth.m_14139_(f, this.entity.f_19855_, this.entity.m_20186_()), Mth.m_14139_(f, this.entity.f_19856_, this.entity.m_20189_()));
        if (this.lastPosition != null) {
            this.deltaPosition = vec3.m_82546_(this.lastPosition);
        }
        this.lastPosition = vec3;
    }

    public boolean markSeen(int i) {
        return this.seenIds.add(i);
    }

    public boolean isSeen(int i) {
        return this.seenIds.contains(i);
    }

    public Vec3 getDeltaPosition() {
        return this.deltaPosition;
    }

    @Nullable
    public String getCurrentAnimation() {
        return this.currentAnimation;
    }

    public void setCurrentAnimation(String str) {
        this.currentAnimation = str;
    }

    public float getSpeedDelta() {
        return this.speedDelta;
    }
}
