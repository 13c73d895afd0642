package com.obretra.yesstevemodel;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.world.entity.Entity;

import org.apache.commons.lang3.concurrent.ConcurrentException;

/**
 * The root names a script starts from: {@code query}/{@code q}, {@code math},
 * {@code variable}/{@code v} (the entity's variables), {@code temp}/{@code t} (one run's
 * variables), {@code context}/{@code c} (the values the runtime hands in, and {@code c.args}, the
 * arguments of a user function), {@code fn} (the model pack's functions) and {@code ysm} (this
 * mod's functions and the other mods' conditions).
 */
public class MolangNamespaces extends AnimationPropertyMap {
    /**
     * These are static, so every root shares one set of variables, temps and context values; only
     * fn differs between roots.
     */
    private static final PropertyRegistry VARIABLES = new PropertyRegistry();
    private static final TempVariables TEMPS = new TempVariables();
    private static final PropertyCache VALUES = new PropertyCache();
    /**
     * "args" always resolves to the function arguments, even if a context value has the same name.
     */
    private static final PropertyLookup CONTEXT = name -> name.equals("args") ? ObjectReader.INSTANCE : VALUES.getProperty(name);
    /**
     * Static fields are set in order, and INSTANCE's constructor reads MOD_FUNCTIONS. Declaring
     * INSTANCE above this line would store null under "ysm".
     */
    private static final RegisteredObject MOD_FUNCTIONS = createModFunctions();
    /**
     * The root {@link ExpressionParser#parse(String)} uses; its {@code fn} is shared by every
     * script parsed through it.
     */
    public static final MolangNamespaces INSTANCE = new MolangNamespaces(new UserFunctionStore());

    /**
     * A root whose {@code fn} names are looked up in the given store, so that a model's scripts
     * can have their own functions (the store caches what a name resolves to).
     */
    public MolangNamespaces(UserFunctionStore functions) {
        putAutoValue("query", MolangQueryFunctions.INSTANCE);
        putAutoValue("q", MolangQueryFunctions.INSTANCE);
        putAutoValue("math", MolangMathFunctions.INSTANCE);
        putAutoValue("variable", VARIABLES);
        putAutoValue("v", VARIABLES);
        putAutoValue("temp", TEMPS);
        putAutoValue("t", TEMPS);
        putAutoValue("context", CONTEXT);
        putAutoValue("c", CONTEXT);
        putAutoValue("fn", functions);
        putAutoValue("ysm", MOD_FUNCTIONS);
    }

    private static RegisteredObject createModFunctions() {
        RegisteredObject map;
        try {
            map = RegisteredObject.FACTORY.get();
        } catch (ConcurrentException e) {
            // A failed factory makes this class's initialisation fail, so no root is built without
            // the ysm functions.
            throw new IllegalStateException(e);
        }
        map.putFunction("mod_version", new ModVersionFunction());
        map.putFunction("perlin_noise", new PerlinNoiseFunction());
        map.putFunction("vec3", new VectorEvaluator());
        map.putFunction("debug_block", new BlockInfoDebugger());
        map.putFunction("relative_block_is_any", new BlockMatcher());
        map.putFunction("enchantment_level", new EnchantmentLevelFunction());
        map.putFunction("effect_level", new MobEffectLevelFunction());
        map.putFunction("curios_has_any_item", new ItemSetArgument());
        map.putFunction("smooth_linear", new StoredValueFunction());
        map.putFunction("smooth_spring", new EntityScaleFunction());
        map.putFunction("track_apply", new FloatParamFunction());
        map.putFunction("track_trigger", new AnimationTriggerTask());
        map.putFunction("track_apply_all", new EmptyResultLoader());
        map.putFunction("sync_floats", new AudioSampleCollector());
        map.putFunction("bone_rotation", new BoneRotationProvider());
        map.putFunction("bone_scale", new ModelScaleProvider());
        map.putFunction("bone_position", new PartialTickProviderFactory());
        map.putFunction("spawn_particle", particles(false));
        map.putFunction("spawn_particle_absolute", particles(true));
        // These two are registered as entity functions and model_name as a player function, so
        // each applies only to that kind of target.
        map.putEntityFunction("move_direction_cos", EntityYawMath::getCosYaw);
        map.putEntityFunction("move_direction_sin", EntityYawMath::getSinYaw);
        map.putPlayerFunction("model_name", new PlayerModelNameEvaluator()::getModelName);
        return map;
    }

    /**
     * {@code spawn_particle(name, x, y, z, dx, dy, dz, speed, count, lifetime)}: the trailing
     * arguments may be left out; the position is relative to the entity unless absolute. Gives
     * false for a blank or unreadable particle name.
     */
    private static ExpressionFunction particles(boolean absolute) {
        return new BaseFunction() {
            @Override
            protected Object compute(EvaluationContext<RenderContext<Entity>> context, ArgReader args) {
                try {
                    // On failure, the bad particle is logged against the entity and the script
                    // continues with false, so one wrong name does not stop the animation.
                    return ParticleSpawnCommand.spawnParticles(context, args, absolute);
                } catch (ExecutionException | CommandSyntaxException e) {
                    context.getEntity().log("Bad particle: %s", e.getMessage());
                    return false;
                }
            }

            @Override
            public boolean acceptsArgCount(int count) {
                // The name is required; one to ten arguments are accepted, matching the ten
                // listed.
                return count >= 1 && count <= 10;
            }
        };
    }
}
