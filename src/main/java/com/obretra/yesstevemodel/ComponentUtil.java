/*
 * Small helpers that build chat components, map texture names to indices, and read the local
 * player's UUID and the processor count.
 */
package com.obretra.yesstevemodel;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class ComponentUtil {

    public static Object translate(String key, @Nullable Object[] args) {
        // A null or empty args array takes the form without arguments.
        if (args == null || args.length == 0) {
            return Component.m_237115_(key);
        }
        return Component.m_237110_(key, args);
    }

    public static Object literal(@Nullable String text) {
        // A null text is replaced by an empty string, so a component is always returned.
        if (text == null) text = "";
        return Component.m_237113_(text);
    }

    public static Object append(Object target, Object external) {
        // Both arguments are cast, so values that are not components throw ClassCastException.
        return ((MutableComponent) target).m_7220_((Component) external);
    }

    public static int[] pngIndexArray(String[] names) {
        HashMap<String, Integer> indexByName = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            indexByName.put(names[i] + ".png", i);
        }
        // Duplicate names keep their last index, and the output follows the map's key order rather
        // than the input order.
        return indexByName.keySet().stream().mapToInt(indexByName::get).toArray();
    }

    @OnlyIn(Dist.CLIENT)
    public static UUID getPlayerUuid() {
        return Minecraft.m_91087_().m_91094_().m_240411_();
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
