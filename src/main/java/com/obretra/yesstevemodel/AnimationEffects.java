package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;

/**
 * Where the debug output of an entity's scripts goes while its animation is being recorded.
 */
public interface AnimationEffects {
    void sendFormatted(String format, Object... args);

    void sendMessage(Component message);
}
