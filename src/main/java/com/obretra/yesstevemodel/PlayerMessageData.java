/*
 * Holds an enabled flag, an optional message, a UUID set and an optional per-UUID component map,
 * all fixed at construction and only read through getters.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

// 数据记录：存储启用状态、可选的通用组件、UUID 集合以及按 UUID 区分的组件
public class PlayerMessageData {
    private final boolean enabled;
    @Nullable private final Component message;
    private final Set<UUID> uuids;
    @Nullable private final Map<UUID, Component> uuidComponents;

    /**
     * message and map values arrive as Object: a non-Component message throws ClassCastException
     * here, while map values pass unchecked through the raw cast and fail only where read as
     * Component.
     */
    public PlayerMessageData(boolean enabled, @Nullable Object message, UUID[] uuids,
                             @Nullable Map<UUID, Object> uuidComponents) {
        this.enabled = enabled;
        this.message = (Component) message;
        // ImmutableSet.copyOf drops duplicate UUIDs and throws on a null array or element.
        this.uuids = ImmutableSet.copyOf(uuids);
        // A null map stays null, so getUuidComponents may return null.
        this.uuidComponents = uuidComponents == null ? null : ImmutableMap.copyOf((Map) uuidComponents);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Component getMessage() {
        return message;
    }

    public Set<UUID> getUuids() {
        return uuids;
    }

    public Map<UUID, Component> getUuidComponents() {
        return uuidComponents;
    }
}
