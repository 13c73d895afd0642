/*
 * Runs callbacks on client entities by id as soon as they exist. whenEntityLoaded schedules a task
 * through Minecraft's execute. That task hands the entity to the consumer at once if the level has
 * it, or queues the consumer under its id. onEntityJoin then runs and clears the queued consumers
 * when an entity with that id joins. Entries expire 30 seconds after their last access, so
 * consumers for an entity that never arrives are dropped without being run.
 */
package com.obretra.yesstevemodel;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class EntityDispatcher {


    private static final Cache<Integer, List<Consumer<Entity>>> callbackCache = CacheBuilder.newBuilder()
            .expireAfterAccess(30L, TimeUnit.SECONDS)
            .build();


    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only the client's level: in single-player the integrated server's entities join with the same ids.
        if (!YesSteveModel.isAvailable() || !event.getLevel().m_5776_()) {
            return;
        }
        // Queued consumers run in the order they were added. Each runs once, since the entry is
        // invalidated right after.
        List<Consumer<Entity>> list = callbackCache.getIfPresent(event.getEntity().m_19879_());
        if (list != null) {
            for (Consumer<Entity> consumer : list) {
                consumer.accept(event.getEntity());
            }
        }
        callbackCache.invalidate(event.getEntity().m_19879_());
    }

    public static void whenEntityLoaded(int entityId, Consumer<Entity> consumer) {
        Minecraft.m_91087_().execute(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // Without a level the consumer is neither run nor queued.
            if (level == null) {
                return;
            }
            Entity entity = level.m_6815_(entityId);
            if (entity != null) {
                consumer.accept(entity);
            } else {
                queueCallback(entityId, consumer);
            }
        });
    }

    private static void queueCallback(int entityId, Consumer<Entity> consumer) {
        // Consumers waiting on the same id share one list. Reading the entry here also renews its
        // 30-second window.
        List<Consumer<Entity>> list = callbackCache.getIfPresent(entityId);
        if (list == null) {
            list = new ArrayList<>(3);
            callbackCache.put(entityId, list);
        }
        list.add(consumer);
    }
}
