package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMaps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Applies the tracks of an {@link ActorContext} to the bones of its render data. Each frame it
 * runs the scheduled "before" scripts, resets every bone to its bind pose, lets each track pick
 * its animation in registration order, folds the tracks' per-bone results into the bones and
 * writes them back, then runs the "after" scripts.
 */
public class BoneAnimationManager<TEntity extends Entity> {
    private final ActorContext<TEntity> context;
    private Int2ReferenceMap<ModelConfig2> parts = Int2ReferenceMaps.emptyMap();
    private final List<AnimatableModel> models = new ArrayList<>();
    private final List<ScheduledScript> beforeScripts = new ArrayList<>();
    private final List<ScheduledScript> afterScripts = new ArrayList<>();
    @Nullable
    private AnimationController2 syncedValues;
    @Nullable
    private ValueHolder boneValues;
    /**
     * Volatile so that a thread other than the one applying the frame sees the flag.
     */
    private volatile boolean busy;

    public BoneAnimationManager(ActorContext<TEntity> context) {
        this.context = context;
    }

    /**
     * True while a frame is being applied (a frame computed on a worker thread included).
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Builds one pose per bone of newly loaded render data and hands the poses and the model's
     * script groups to every track.
     */
    public void initRenderData(Int2ReferenceMap<ModelConfig2> parts, Int2ReferenceMap<List<Condition>> scripts) {
        // The poses are rebuilt from scratch, in the map's iteration order. Every track gets the
        // same list.
        this.parts = parts;
        models.clear();
        for (Int2ReferenceMap.Entry<ModelConfig2> entry : parts.int2ReferenceEntrySet()) {
            AnimatableModel model = new AnimatableModel(entry.getValue());
            models.add(model);
        }
        for (PoseSource<?> source : context.getEventBus()) {
            source.setBones(models, scripts);
        }
    }

    public void reset() {
        parts = Int2ReferenceMaps.emptyMap();
        models.clear();
        // Scripts still pending for the old data are dropped with it.
        beforeScripts.clear();
        afterScripts.clear();
        for (PoseSource<?> source : context.getEventBus()) {
            source.reset();
        }
    }

    /**
     * Schedules a script for the next applied frame, once: before the tracks when {@code before}
     * is true, after them otherwise. A script that is not {@code forced} runs only if that frame
     * is active. The callback, if any, gets the message of a script that fails.
     */
    public void scheduleScript(Condition script, boolean forced, boolean before, @Nullable Consumer<String> callback) {
        (before ? beforeScripts : afterScripts).add(new ScheduledScript(script, forced, callback));
    }

    /**
     * Sets the context's synced variable store; the scripts read it as the entity's values.
     */
    public void setSyncedValues(@Nullable AnimationController2 syncedValues) {
        // Compared by identity: the method reference below is a new object each time, so it is
        // only rebuilt when the store changes. A null store leaves no bone values.
        if (syncedValues != this.syncedValues) {
            this.syncedValues = syncedValues;
            this.boneValues = syncedValues == null ? null : syncedValues::get;
        }
    }

    @Nullable
    public ValueHolder getBoneValues() {
        return boneValues;
    }

    @Nullable
    public ModelConfig2 get(int id) {
        return parts.get(id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void apply(AnimationParams params, Bone<?> bone, boolean active, boolean updateBones) {
        // Cleared in finally, so a failing track or script cannot leave the manager marked busy.
        busy = true;
        try {
            BehaviourTarget<Bone<?>> target = BehaviourTarget.wrap(bone);
            runScripts(beforeScripts, target, active);
            // Every bone goes back to its bind pose before the tracks run, so one frame's results
            // never add onto the previous frame's.
            for (AnimatableModel model : models) {
                model.readFrom(model.part);
                model.rotation.zero();
                model.position.zero();
                model.scale.set(1.0F, 1.0F, 1.0F);
            }
            // Tracks always choose their animation, even when updateBones is false. Only the
            // writing of bones is skipped then.
            for (PoseSource source : context.getEventBus()) {
                source.applyPose(params, target, active);
            }
            if (updateBones) {
                for (PoseSource<?> source : context.getEventBus()) {
                    // Tracks fold in registration order. A later non-parallel track replaces what
                    // earlier ones gave a bone, scaled by its weight.
                    boolean parallel = source instanceof AnimationTrack<?> track && track.isParallel();
                    source.forEachActive(resolver -> blend(resolver, target, parallel));
                }
                for (AnimatableModel model : models) {
                    model.applyPose();
                }
            }
            runScripts(afterScripts, target, active);
        } finally {
            busy = false;
        }
    }

    /**
     * Folds one track's result for a bone into the pose the tracks before it gave the bone. A
     * value takes the bone's place by its weight, 1 less its limit (0 takes it whole, a fading one
     * less, rotations turned the short way about the bind rotation); a parallel track's value is
     * added on top instead (rotation and position add up, scale multiplies), by the same weight.
     */
    private static void blend(ModelResolver resolver, BehaviourTarget<Bone<?>> target, boolean parallel) {
        AnimatableModel model = resolver.getBone();
        Optional<ScalableVector3f> rotation = resolver.findRotation(target);
        Optional<ScalableVector3f> position = resolver.findPosition(target);
        Optional<ScalableVector3f> scale = resolver.findScale(target);
        if (parallel) {
            // Weight is 1 - limit. With limit 0.25 and a rotation value of 10, 7.5 is added to the
            // bone's rotation.
            rotation.ifPresent(v -> model.rotation.fma(1.0F - v.limit, v));
            position.ifPresent(v -> model.position.fma(1.0F - v.limit, v));
            scale.ifPresent(v -> model.scale.mul(CurveInterpolator.lerp(1.0F - v.limit, CurveInterpolator.ONE, v)));
        } else {
            rotation.ifPresent(v -> v.applyScaleTo(model.rotation, model.part.getBindRotation()));
            position.ifPresent(v -> v.applyScale(model.position));
            scale.ifPresent(v -> v.applyScale(model.scale));
        }
    }

    private static void runScripts(List<ScheduledScript> scripts, BehaviourTarget<Bone<?>> target, boolean active) {
        // Scripts run from a copy, and the list is cleared first. A script scheduled while these
        // run waits for the next frame, and each runs only once. A non-forced script skipped on an
        // inactive frame is dropped, not kept for later.
        List<ScheduledScript> batch = new ArrayList<>(scripts);
        scripts.clear();
        for (ScheduledScript script : batch) {
            if (!script.forced && !active) {
                continue;
            }
            // Throwable is caught so one failing script neither stops the others nor aborts the
            // frame. A null message reaches the callback as "null".
            try {
                script.script.evalUnsafe(target);
            } catch (Throwable e) {
                if (script.callback != null) {
                    script.callback.accept(String.valueOf(e.getMessage()));
                } else {
                    YesSteveModel.LOGGER.debug("Failed to run molang script.", e);
                }
            }
        }
    }

    private record ScheduledScript(Condition script, boolean forced, @Nullable Consumer<String> callback) {
    }
}
