/*
 * Tracks per-entity render state across frames: the ids already seen this tick, the interpolated
 * position and its change, the current animation name and the animation time step. update is the
 * entry point. It clears the seen set when the tick count rises, and recomputes position, delta
 * and animation when the animation time rises. Subclasses can hook both steps by overriding
 * clearSeen and updateAnimation.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class EntityStateBase<T extends Entity> {
    protected T entity;
    /**
     * Reset at each new tick by clearSeen, so markSeen reports only the first occurrence of an id
     * within a tick.
     */
    private final IntOpenHashSet seenIds;
    private int tickCount;
    private Vec3 lastPosition;
    private Vec3 deltaPosition = Vec3.f_82478_;
    private String currentAnimation;
    protected float lastAnimTime;
    protected float animTimeDelta;

    public EntityStateBase(T entity) {
        this.entity = entity;
        this.seenIds = new IntOpenHashSet();
    }

    public void clearItems() {
        this.seenIds.clear();
        this.tickCount = 0;
        this.lastPosition = null;
        this.deltaPosition = Vec3.f_82478_;
        this.currentAnimation = null;
        this.lastAnimTime = 0.0f;
        this.animTimeDelta = 0.0f;
    }

    /**
     * Both checks need strictly larger values, so repeated or backward times leave state untouched
     * until clearItems resets the counters to zero.
     */
    final void update(int tickCount, float animTime, float partialTick) {
        if (this.tickCount < tickCount) {
            clearSeen(tickCount, this.tickCount);
            this.tickCount = tickCount;
        }
        if (this.lastAnimTime < animTime) {
            updateAnimation(animTime, this.lastAnimTime, partialTick);
            this.lastAnimTime = animTime;
        }
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    protected void updateAnimation(float animTime, float lastAnimTime, float partialTick) {
        // For example, animTime 10.5 after 10.0 gives a delta of 0.5.
        this.animTimeDelta = animTime - lastAnimTime;
        updatePosition(partialTick);
        // The animation name is cleared on every animation step, so it has to be set again for
        // each frame.
        this.currentAnimation = null;
    }

    protected void clearSeen(int tickCount, int lastTickCount) {
        this.seenIds.clear();
    }

    private void updatePosition(float partialTick) {
        // Each axis is interpolated by partialTick between the previous-tick coordinate and the
        // current one, giving the position at render time.
        Vec3 position = new Vec3(Mth.m_14139_(partialTick, this.entity.f_19854_, this.entity.m_20185_()), Mth.m_14139_(partialTick, this.entity.f_19855_, this.entity.m_20186_()), Mth.m_14139_(partialTick, this.entity.f_19856_, this.entity.m_20189_()));
        // On the first sample there is no previous position, so the delta stays zero.
        if (this.lastPosition != null) {
            this.deltaPosition = position.m_82546_(this.lastPosition);
        }
        this.lastPosition = position;
    }

    /**
     * Returns true only if the id was not already in the set for this tick.
     */
    public boolean markSeen(int id) {
        return this.seenIds.add(id);
    }

    public boolean isSeen(int id) {
        return this.seenIds.contains(id);
    }

    public Vec3 getDeltaPosition() {
        return this.deltaPosition;
    }

    @Nullable
    public String getCurrentAnimation() {
        return this.currentAnimation;
    }

    public void setCurrentAnimation(String name) {
        this.currentAnimation = name;
    }

    public float getAnimTimeDelta() {
        return this.animTimeDelta;
    }
}
