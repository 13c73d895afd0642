package com.obretra.yesstevemodel;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.Nullable;

public class Bone<TEntity> implements RenderContext<TEntity> {
    protected final TEntity entity;
    protected final ActorContext<?> context;
    protected final AnimationParams<?> params;
    protected final PoseFrame frame;
    protected AnimationState animationState;
    protected AnimationController controller;
    protected PlayingSoundManager fallbackSounds;
    protected RandomSource random;
    protected ScriptRuntime runtime;
    protected ValueHolder values;
    private AnimationEffects listener;
    private boolean loaded;

    public Bone(TEntity entity, ActorContext<?> context, AnimationParams<?> params, PoseFrame frame) {
        this.entity = entity;
        this.context = context;
        this.params = params;
        this.frame = frame;
    }

    /**
     * This copy constructor shares the parent's context, params, frame, animation state, random
     * source, runtime and fallback sounds, but leaves controller, listener and loaded at their
     * defaults.
     */
    private Bone(TEntity newEntity, Bone<?> other) {
        this.entity = newEntity;
        this.context = other.context;
        this.params = other.params;
        this.frame = other.frame;
        this.animationState = other.animationState;
        this.random = other.random;
        this.runtime = other.runtime;
        this.fallbackSounds = other.fallbackSounds;
        // The child's stored values come from the capability matching its entity type
        if (newEntity instanceof Player) {
            ((Player) newEntity).getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(capability -> {
                // If the capability is absent, values stays null rather than falling back to the
                // parent's values.
                values = ((PlayerAnimationStore) capability).getBoneValues();
            });
        } else if (newEntity instanceof Projectile) {
            ((Projectile) newEntity).getCapability(ModelCapability2.capability).ifPresent(capability -> {
                values = ((ClientAnimationCapability) capability).getBoneValues();
            });
        } else if (newEntity instanceof Entity) {
            ((Entity) newEntity).getCapability(EntityDataProvider.dataCapability).ifPresent(capability -> {
                values = ((EntityAnimationState) capability).getBoneValues();
            });
        }
    }

    @Override
    public AnimationParams<?> getDispatcher() {
        return this.params;
    }

    @Override
    public ActorContext<?> getRenderState() {
        return this.context;
    }

    @Override
    public PoseFrame getPose() {
        return this.frame;
    }

    @Override
    public AnimationState getAnimation() {
        return this.animationState;
    }

    @Override
    public AnimationController getModelInfo() {
        return this.controller;
    }

    @Override
    public RandomSource getRandom() {
        return this.random;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    @Override
    public Minecraft getMinecraft() {
        return Minecraft.m_91087_();
    }

    @Override
    public ClientLevel getLevel() {
        Minecraft minecraft = getMinecraft();
        if (minecraft != null) {
            return minecraft.f_91073_;
        }
        return null;
    }

    @Override
    public <TChild> RenderContext<TChild> withEntity(TChild newEntity) {
        // Each call builds a fresh context around the child entity, so later setter calls on this
        // instance do not reach children already created.
        return new Bone<>(newEntity, this);
    }

    @Override
    public ScopeStack getProvider() {
        // Requires setRuntime to have been called first, otherwise runtime is null and this
        // throws.
        return runtime.getScopeStack();
    }

    @Override
    public RuntimeHandle getRuntimeHandle() {
        return runtime;
    }

    @Override
    public ValueHolder getValues() {
        return values;
    }

    @Override
    @Nullable
    public Condition getCondition(int id) {
        return this.context.getFunction(id);
    }

    @Override
    public Object evaluate(EvaluationContext<?> context, Condition script, List<?> args) {
        // When enter refuses the arguments, nothing is evaluated and null is returned, so callers
        // cannot tell a refused entry from a null result.
        if (!runtime.getScopeStack().enter(args)) {
            return null;
        }
        // The finally block pairs every successful enter with exactly one exit, even when evaluate
        // throws, keeping the scope stack balanced.
        try {
            // The context is cast to BehaviourTarget, so callers must pass an EvaluationContext
            // that also implements it or a ClassCastException follows.
            return script.evaluateSafely((BehaviourTarget<?>) context);
        } finally {
            runtime.getScopeStack().exit();
        }
    }

    @Override
    public Object evaluate(EvaluationContext<?> context, Condition script, ExpressionFunction.ArgReader args) {
        // Same guarded pattern as the list form, but the scope is entered from the context and the
        // argument reader instead of an argument list.
        if (!runtime.getScopeStack().enter(context, args)) {
            return null;
        }
        try {
            return script.evaluateSafely((BehaviourTarget<?>) context);
        } finally {
            runtime.getScopeStack().exit();
        }
    }

    @Override
    public List<?> getSamples() {
        return runtime.getScopeStack().getEntries();
    }

    @Override
    public boolean isBusy() {
        return this.listener != null;
    }

    @Override
    public boolean isReady() {
        return this.loaded;
    }

    public void setLoaded(boolean value) {
        this.loaded = value;
    }

    @Override
    public void log(String text, Object... args) {
        // Logging is a no-op until setListener supplies a non-null listener.
        if (isBusy()) {
            this.listener.sendFormatted(text, args);
        }
    }

    @Override
    public void sendMessage(Component component) {
        if (isBusy()) {
            this.listener.sendMessage(component);
        }
    }

    @Override
    @Nullable
    public PlayingSoundManager getDisplay(boolean useDefault) {
        // Lookup order is the animation state, then the controller, then the fallback; passing
        // true skips straight to the fallback.
        if (!useDefault) {
            if (animationState != null) {
                PlayingSoundManager sounds = animationState.getSounds();
                if (sounds != null) {
                    return sounds;
                }
            }
            if (controller != null) {
                PlayingSoundManager sounds = controller.getSounds();
                if (sounds != null) {
                    return sounds;
                }
            }
        }
        // May still be null if no fallback was set.
        return this.fallbackSounds;
    }

    public void setFallback(PlayingSoundManager sounds) {
        this.fallbackSounds = sounds;
    }

    public void setAnimationState(AnimationState animationState) {
        this.animationState = animationState;
    }

    public void setController(AnimationController controller) {
        this.controller = controller;
    }

    /**
     * The runtime doubles as the value holder, so this also replaces any values chosen earlier,
     * including ones taken from an entity capability.
     */
    public void setRuntime(ScriptRuntime runtime) {
        this.runtime = runtime;
        this.values = runtime;
    }

    public void setRandom(RandomSource rand) {
        this.random = rand;
    }

    public void setListener(AnimationEffects listener) {
        this.listener = listener;
    }
}
