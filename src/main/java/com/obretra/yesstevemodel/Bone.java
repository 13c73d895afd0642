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
    protected final ActorContext<?> renderers;
    protected final AnimationParams<?> models;
    protected final PoseFrame textures;
    protected AnimationState parentLayer;
    protected AnimationController renderState;
    protected PlayingSoundManager fallbackModel;
    protected RandomSource random;
    protected ScriptRuntime runtime;
    protected ValueHolder states;
    private AnimationEffects listener;
    private boolean loaded;

    public Bone(TEntity tEntity, ActorContext<?> renderState, AnimationParams<?> models, PoseFrame textures) {
        this.entity = tEntity;
        this.renderers = renderState;
        this.models = models;
        this.textures = textures;
    }

    /**
     * This copy constructor shares the parent's renderers, models, textures, layer, random source,
     * runtime and fallback, but leaves renderState, listener and loaded at their defaults.
     */
    private Bone(TEntity newEntity, Bone<?> other) {
        this.entity = newEntity;
        this.renderers = other.renderers;
        this.models = other.models;
        this.textures = other.textures;
        this.parentLayer = other.parentLayer;
        this.random = other.random;
        this.runtime = other.runtime;
        this.fallbackModel = other.fallbackModel;
        // The child's stored values come from the capability matching its entity type
        if (newEntity instanceof Player) {
            ((Player) newEntity).getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(capability -> {
                // If the capability is absent, states stays null rather than falling back to the
                // parent's states.
                states = ((PlayerAnimationStore) capability).getBoneValues();
            });
        } else if (newEntity instanceof Projectile) {
            ((Projectile) newEntity).getCapability(ModelCapability2.capability).ifPresent(capability -> {
                states = ((ClientAnimationCapability) capability).getBoneValues();
            });
        } else if (newEntity instanceof Entity) {
            ((Entity) newEntity).getCapability(EntityDataProvider.dataCapability).ifPresent(capability -> {
                states = ((EntityAnimationState) capability).getBoneValues();
            });
        }
    }

    @Override
    public AnimationParams<?> getDispatcher() {
        return this.models;
    }

    @Override
    public ActorContext<?> getRenderState() {
        return this.renderers;
    }

    @Override
    public PoseFrame getPose() {
        return this.textures;
    }

    @Override
    public AnimationState getAnimation() {
        return this.parentLayer;
    }

    @Override
    public AnimationController getModelInfo() {
        return this.renderState;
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
        return states;
    }

    @Override
    @Nullable
    public Condition getCondition(int layerIndex) {
        return this.renderers.getBoneChannel(layerIndex);
    }

    @Override
    public Object evaluate(EvaluationContext<?> context, Condition state, List<?> args) {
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
            return state.evaluateSafely((BehaviourTarget<?>) context);
        } finally {
            runtime.getScopeStack().exit();
        }
    }

    @Override
    public Object evaluate(EvaluationContext<?> context, Condition state, ExpressionFunction.ArgReader kind) {
        // Same guarded pattern as the list form, but the scope is entered from the context and kind
        // instead of an argument list.
        if (!runtime.getScopeStack().enter(context, kind)) {
            return null;
        }
        try {
            return state.evaluateSafely((BehaviourTarget<?>) context);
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
        // Lookup order is parent layer, then render state, then the fallback; passing true skips
        // straight to the fallback.
        if (!useDefault) {
            if (parentLayer != null) {
                PlayingSoundManager c = parentLayer.getEasing();
                if (c != null) {
                    return c;
                }
            }
            if (renderState != null) {
                PlayingSoundManager c = renderState.getChatDisplay();
                if (c != null) {
                    return c;
                }
            }
        }
        // May still be null if no fallback was set.
        return this.fallbackModel;
    }

    public void setFallback(PlayingSoundManager c) {
        this.fallbackModel = c;
    }

    public void setParentLayer(AnimationState layer) {
        this.parentLayer = layer;
    }

    public void setRenderState(AnimationController state) {
        this.renderState = state;
    }

    /**
     * The runtime doubles as the value holder, so this also replaces any states chosen earlier,
     * including ones taken from an entity capability.
     */
    public void setRuntime(ScriptRuntime r) {
        this.runtime = r;
        this.states = r;
    }

    public void setRandom(RandomSource rand) {
        this.random = rand;
    }

    public void setListener(AnimationEffects cb) {
        this.listener = cb;
    }
}
