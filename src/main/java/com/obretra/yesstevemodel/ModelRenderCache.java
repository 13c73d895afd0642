/*
 * Maps texture objects to generated ResourceLocations and registers them with the TextureManager,
 * either at once or in batches spread over ticks. acquire returns a holder whose location is
 * present only after upload. Holders are tracked by weak reference. upload gives each holder to
 * CleanerUtil with a callback that stores its location and lifetime in activeLocations. From there
 * acquire can reuse the location, or tick counts it down and queues it for removal. tick also
 * drains the upload queue, stopping once its 20 ms budget is spent.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Queues;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.objects.ReferenceIntMutablePair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.time.StopWatch;
import org.jetbrains.annotations.Nullable;

public class ModelRenderCache {

    /**
     * Milliseconds tick may spend on uploads and removals before it returns; remaining work
     * resumes on a later tick.
     */
    private static final int TIME_BUDGET_MS = 20;

    // 生成动态纹理标识时使用的计数器
    private static long textureCounter = 0;

    /**
     * Keyed by texture identity, not equals. The weak values let a holder be collected while its
     * texture stays a key, until acquire finds the reference cleared or release removes it.
     */
    private static final IdentityHashMap<AbstractTexture, WeakReference<CachedTexture>> textureEntries = new IdentityHashMap<>();

    // 等待上传的纹理队列
    private static final Queue<Pair<CachedTexture, AbstractTexture>> pendingUploads = Queues.newArrayDeque();
    // 容器已被回收的纹理标识及其剩余 tick 数
    private static final ConcurrentHashMap<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>> activeLocations = new ConcurrentHashMap<>();
    // 已失效的 ResourceLocation 等待从 TextureManager 缓存删除的队列
    private static final Queue<ResourceLocation> expiredLocations = Queues.newArrayDeque();

    // 与相同纹理对象对应的上传标识容器
    private static class CachedTexture implements OptionalLocationSupplier {

        // 动态纹理对应的标识
        private final ResourceLocation location;

        // 容器被回收后标识继续保留的 tick 数
        private final int lifetime;

        // 子纹理的标识容器
        private List<OptionalLocationSupplier> children;

        /**
         * Volatile, so a read on any thread sees the write made in markUploaded.
         */
        private volatile boolean uploaded;

        /**
         * Takes a given location, as used for companion maps and for reused locations.
         */
        public CachedTexture(ResourceLocation location, int lifetime) {
            this.location = location;
            this.lifetime = lifetime;
        }

        CachedTexture(int lifetime) {
            // 以前缀和计数器为资源名，注册缓存标识
            this.location = new ResourceLocation("yes_steve_model", "textures/" + (textureCounter += 1));
            this.lifetime = lifetime;
            this.uploaded = false;
        }

        @Override
        public Optional<ResourceLocation> findLocation() {
            // Empty until upload has registered the location, so callers get nothing to bind
            // before then.
            return uploaded ? Optional.of(location) : Optional.empty();
        }

        public void markUploaded() {
            this.uploaded = true;
        }
    }

    // 获取纹理的缓存标识，如有必要，安排上传缓存数据
    public static OptionalLocationSupplier acquire(AbstractTexture texture, boolean immediate) {
        // Default lifetime is 200 ticks.
        return acquire(texture, immediate, 200);
    }

    public static OptionalLocationSupplier acquire(AbstractTexture texture, boolean immediate, int lifetime) {
        // A null location means a counter-based name is generated, unless an unexpired old
        // location is reused.
        return acquire(texture, immediate, lifetime, null);
    }

    /**
     * A companion texture (normal or specular map) is registered under its parent's location plus
     * the map's suffix, where shader packs look for it.
     */
    private static OptionalLocationSupplier acquire(AbstractTexture texture, boolean immediate, int lifetime, @Nullable ResourceLocation location) {

        RenderSystem.assertOnRenderThread();

        // 纹理已被注册，并且仍然在缓存中
        WeakReference<CachedTexture> weakRef = textureEntries.get(texture);
        if (weakRef != null) {
            CachedTexture entry = weakRef.get();
            if (entry != null) {
                // A holder still waiting in the queue is uploaded now when immediate is requested;
                // its queued pair later returns early at the uploaded check.
                if (immediate && !entry.uploaded) {
                    upload(texture, entry);
                }
                return entry;
            }
            // 数据缓存已被清除
            textureEntries.remove(texture);
        }

        // 若纹理的旧标识尚未过期，则复用该标识
        CachedTexture entry;
        // Removing the pair takes the location out of the countdown, so tick will not expire it
        // while it is in use again.
        ReferenceIntMutablePair<ResourceLocation> locationPair = activeLocations.remove(texture);
        if (locationPair != null) {
            entry = new CachedTexture(locationPair.first(), lifetime);
        } else {
            // Companion textures get their parent-derived location, and any other new texture gets
            // a fresh counter name.
            entry = location != null ? new CachedTexture(location, lifetime) : new CachedTexture(lifetime);
        }

        // 如果这是贴图对象，则合并其内部包含的其他子纹理
        if (texture instanceof TextureMapAccess map) {
            // Each child is acquired recursively with the same immediacy and lifetime, under the
            // parent's location plus the child's suffix. The list is created lazily with room for
            // two.
            for (Map.Entry<PbrMapType, ? extends AbstractTexture> child : map.getTextures().entrySet()) {
                if (entry.children == null) {
                    entry.children = new ArrayList<>(2);
                }
                entry.children.add(acquire(child.getValue(), immediate, lifetime, child.getKey().appendSuffix(entry.location)));
            }
        }

        textureEntries.put(texture, new WeakReference<>(entry));

        if (immediate) {
            upload(texture, entry);
        } else {
            // Deferred uploads wait for tick; until then findLocation returns empty.
            pendingUploads.add(Pair.of(entry, texture));
        }

        return entry;
    }

    public static void release(AbstractTexture texture) {
        RenderSystem.assertOnRenderThread();
        // Drops only the lookup entry; the location stays registered in the TextureManager.
        textureEntries.remove(texture);
    }

    public static void tick() {

        RenderSystem.assertOnRenderThread();

        // 移除过期无效的标识
        if (!activeLocations.isEmpty()) {
            for (Iterator<Map.Entry<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>>> it = activeLocations.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<AbstractTexture, ReferenceIntMutablePair<ResourceLocation>> entry = it.next();
                // 生存期归零时应被移除，并等待下一步清除刷新
                int timeToLive = entry.getValue().secondInt();
                // A pair stored with lifetime 200 is decremented on 200 ticks and expired on the
                // 201st tick that sees it.
                if (timeToLive <= 0) {
                    expiredLocations.add(entry.getValue().first());
                    it.remove();
                } else {
                    // 剩余 tick 数减一
                    entry.getValue().second(timeToLive - 1);
                }
            }
        }

        StopWatch watch = StopWatch.createStarted();

        // 时间预算内完成等待队列上传
        for (Pair<CachedTexture, AbstractTexture> entry; (entry = pendingUploads.poll()) != null; ) {
            upload(entry.right(), entry.left());
            if (watch.getTime() >= TIME_BUDGET_MS) {
                return;
            }
        }

        // 时间预算内清空过期纹理工作表
        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
        for (ResourceLocation toRemove; (toRemove = expiredLocations.poll()) != null; ) {
            // Unregisters the expired location from the texture manager.
            textureManager.m_118513_(toRemove);
            if (watch.getTime() >= TIME_BUDGET_MS) {
                return;
            }
        }
    }

    private static void upload(AbstractTexture texture, CachedTexture entry) {
        // 已上传的容器不重复注册
        if (entry.uploaded) {
            return;
        }
        // Registers the texture in the texture manager under the holder's location.
        Minecraft.m_91087_().m_91097_().m_118495_(entry.location, texture);
        // The callback stores the location and lifetime under this texture in activeLocations,
        // where acquire can reclaim it and tick counts it down.
        CleanerUtil.register(
                entry,
                entry.location,
                entry.lifetime,
                (location, lifetime) -> activeLocations.put(texture, ReferenceIntMutablePair.of(location, lifetime))
        );
        // The flag is set last, so findLocation reports the location only after registration.
        entry.markUploaded();
    }
}
