/*
 * Toggles the animation debugger from a client key binding. Each key input event that passes two
 * availability checks and matches debugKey starts AnimationDebugger when it is inactive and stops
 * it when it is active.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 调试动画按键处理器
 * <p>
 * 监听键盘输入，响应调试动画快捷键（默认为 Alt + B）， 通过键绑定切换调试动画的开启与关闭。
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class DebugAnimationKeyHandler {

    /**
     * 调试动画快捷键 - Alt + B 默认按下可开启，再次按下关闭
     */
    public static final KeyMapping debugKey = new KeyMapping(
            "key.yes_steve_model.debug_animation.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            66,
            "key.category.yes_steve_model"
    );

    /**
     * 监听键盘输入事件，当检测到指定快捷键被按下时，根据当前状态切换调试动画（开启/关闭）
     *
     * @param event 键盘输入事件对象
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Both guards return early, so no toggle happens while YesSteveModel.isAvailable() or
        // KeyMappingUtil.isEnabled() is false.
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (!KeyMappingUtil.isEnabled()) {
            return;
        }
        // Only events whose action equals 1 and that KeyMappingUtil matches to debugKey act, and
        // each such event flips the state once.
        if (event.getAction() == 1 && KeyMappingUtil.isMatching(event, debugKey)) {
            if (!AnimationDebugger.isActive()) {
                AnimationDebugger.start();
            } else {
                AnimationDebugger.stop();
            }
        }
    }
}
