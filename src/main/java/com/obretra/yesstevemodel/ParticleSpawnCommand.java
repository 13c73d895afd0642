/*
 * Spawns client-side particles for model expressions and animation effects. spawnParticles reads
 * up to ten positional arguments and spawnEffect uses a bone's pivot; both end in emitParticles,
 * which parses the particle string through a shared cache, then places one exact particle when
 * count is 0 or count randomised ones via emitParticle. Offsets are relative to the entity and
 * turned with it unless absolute is set, and each spawn is queued through the client's execute.
 */
package com.obretra.yesstevemodel;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.commands.arguments.ParticleArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.joml.Vector3d;

@OnlyIn(Dist.CLIENT)
public class ParticleSpawnCommand {
    /**
     * Parsed options keyed by their string, so a string is parsed only on a miss; entries drop 60
     * seconds after last access, and a failing parse comes out of get as ExecutionException.
     */
    private static final Cache<String, ParticleOptions> particleCache = CacheBuilder.newBuilder().expireAfterAccess(60L, TimeUnit.SECONDS).build();

    /**
     * Arguments: 0 name, 1-3 offset, 4-6 velocity, 7 speed, 8 count (negatives become 0), 9
     * lifetime (at least 1, default 20). Returns false only for a blank name; other failures
     * propagate as exceptions.
     */
    public static boolean spawnParticles(EvaluationContext<RenderContext<Entity>> context,
                                         ExpressionFunction.ArgReader args, boolean absolute) throws ExecutionException,
            CommandSyntaxException {
        String particleName = args.getString(context, 0);
        if (StringUtils.isBlank(particleName)) {
            return false;
        }
        Vector3d position = new Vector3d(0.0, 0.0, 0.0);
        Vector3d velocity = new Vector3d(0.0, 0.0, 0.0);
        double speed = 0.0;
        int count = 0;
        int lifetime = 20;
        int argCount = args.size();
        if (argCount > 1) {
            position.x = args.getDouble(context, 1);
        }
        if (argCount > 2) {
            position.y = args.getDouble(context, 2);
        }
        if (argCount > 3) {
            position.z = args.getDouble(context, 3);
        }
        if (argCount > 4) {
            velocity.x = args.getDouble(context, 4);
        }
        if (argCount > 5) {
            velocity.y = args.getDouble(context, 5);
        }
        if (argCount > 6) {
            velocity.z = args.getDouble(context, 6);
        }
        if (argCount > 7) {
            speed = args.getDouble(context, 7);
        }
        if (argCount > 8) {
            count = Math.max(args.getInt(context, 8), 0);
        }
        if (argCount > 9) {
            lifetime = Math.max(args.getInt(context, 9), 1);
        }
        emitParticles(context.getEntity().getEntity(), particleName, position, velocity, speed, count, lifetime, absolute,
                context.getEntity().getRandom());
        return true;
    }

    /**
     * An animation's particle effect: one particle of the named type at the locator bone's pivot
     * (the entity's origin when the effect names none or the model lacks the bone), turned with the
     * body, as {@code spawn_particle} with a count of 0 places it.
     */
    static void spawnEffect(ActorContext<?> context, Bone<?> bone, ModelEvent event) {
        Vector3d position = new Vector3d(0.0, 0.0, 0.0);
        ModelLayout layout = context.getRenderData();
        if (event.locator != null && layout != null) {
            int id = NameIdRegistry.intern(event.locator);
            // No break: when several bones share the id, the last one's pivot wins.
            for (BoneDefinition definition : layout.getSource().getBones()) {
                if (definition.getId() == id) {
                    // Geometry pixels to blocks; the model faces -z, the entity +z.
                    position.set(definition.getPivot().x / 16.0, definition.getPivot().y / 16.0, -definition.getPivot().z / 16.0);
                }
            }
        }
        // Parse and spawn failures are logged on the bone instead of propagating to the caller.
        try {
            emitParticles(context.getEntity(), event.effect, position, new Vector3d(0.0, 0.0, 0.0), 0.0, 0, 20, false, bone.getRandom());
        } catch (CommandSyntaxException | ExecutionException | RuntimeException e) {
            bone.log("Bad particle: %s", e.getMessage());
        }
    }

    private static void emitParticles(Entity entity, String particleName, Vector3d position, Vector3d velocity, double speed,
                                      int count, int lifetime, boolean absolute,
                                      RandomSource random) throws CommandSyntaxException, ExecutionException {
        ParticleOptions options = particleCache.get(particleName, () -> ParticleArgument.m_247456_(new StringReader(particleName), BuiltInRegistries.f_257034_.m_255303_()));
        if (options == null) {
            return;
        }
        ParticleEngine particleEngine = Minecraft.m_91087_().f_91061_;
        // Count 0 places one particle exactly at the offset with motion speed times velocity and
        // no randomness; speed 0.5 with velocity (0,2,0) gives motion (0,1,0).
        if (count == 0) {
            Vec3 vec = new Vec3(position.x(), position.y(), position.z());
            if (!absolute) {
                // Players turn by f_20883_, other entities by m_146908_; the angle is negated and
                // multiplied by π/180 to go from degrees to radians.
                if (entity instanceof Player) {
                    vec = vec.m_82524_(-((Player) entity).f_20883_ * 0.017453292F);
                } else {
                    vec = vec.m_82524_(-entity.m_146908_() * 0.017453292F);
                }
            }
            double x = entity.m_20185_() + vec.m_7096_();
            double y = entity.m_20186_() + vec.m_7098_();
            double z = entity.m_20189_() + vec.m_7094_();
            double vx = speed * velocity.x();
            double vy = speed * velocity.y();
            double vz = speed * velocity.z();
            // Spawning is queued through execute with final copies of the coordinates; the
            // lifetime is set only when the engine returns a particle.
            Minecraft.m_91087_().execute(() -> {
                Particle particle = particleEngine.m_107370_(options, x, y, z, vx, vy, vz);
                if (particle != null) {
                    particle.m_107257_(lifetime);
                }
            });
        } else {
            // Otherwise count particles, each rolled independently in emitParticle.
            for (int i = 0; i < count; i++) {
                emitParticle(entity, position, velocity, speed, lifetime, particleEngine, options, absolute, random);
            }
        }
    }

    /**
     * Each axis gets separate random factors for offset and motion: velocity scales the offset and
     * speed the motion, so velocity (0.5,0,0) spreads particles only along x. This path turns by
     * m_146908_ for every entity, players included.
     */
    private static void emitParticle(Entity entity, Vector3d position, Vector3d velocity, double speed, int lifetime, ParticleEngine engine, ParticleOptions options, boolean absolute, RandomSource random) {
        double offsetX = random.m_188583_() * velocity.x();
        double offsetY = random.m_188583_() * velocity.y();
        double offsetZ = random.m_188583_() * velocity.z();
        double speedX = random.m_188583_() * speed;
        double speedY = random.m_188583_() * speed;
        double speedZ = random.m_188583_() * speed;
        Vec3 vec = new Vec3(position.x() + offsetX, position.y() + offsetY, position.z() + offsetZ);
        if (!absolute) {
            vec = vec.m_82524_(-entity.m_146908_() * 0.017453292F);
        }
        double x = entity.m_20185_() + vec.m_7096_();
        double y = entity.m_20186_() + vec.m_7098_();
        double z = entity.m_20189_() + vec.m_7094_();
        Minecraft.m_91087_().execute(() -> {
            Particle particle = engine.m_107370_(options, x, y, z, speedX, speedY, speedZ);
            if (particle != null) {
                particle.m_107257_(lifetime);
            }
        });
    }
}
