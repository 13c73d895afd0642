/*
 * A singleton that sends debug animation output to the local player as a system message, placed
 * after a translated heading. Formatted text is built with String.format first.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

// 将调试动画输出以系统消息发送给本地玩家
public class DebugMessenger implements AnimationEffects {

    public static final DebugMessenger INSTANCE = new DebugMessenger();

    private DebugMessenger() {
    }

    @Override
    public void sendFormatted(String format, Object... args) {
        sendMessage(Component.m_237113_(String.format(format, args)));
    }

    @Override
    public void sendMessage(Component message) {
        // With no local player, the message is dropped rather than queued.
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        // Sending is deferred to the client thread, and the player field is read again inside the
        // task.
        Minecraft.m_91087_().execute(() -> {
            Player player = Minecraft.m_91087_().f_91074_;
            player.m_213846_(Component.m_237115_("message.yes_steve_model.model.debug_animation.output").m_7220_(message));
        });
    }
}
