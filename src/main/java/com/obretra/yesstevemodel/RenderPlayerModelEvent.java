package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.jetbrains.annotations.Nullable;

/**
 * Posted on the Forge bus before a player is drawn with a custom model. Cancelling it skips the
 * player; a texture set here replaces the model's own texture for this draw.
 */
@Cancelable
public class RenderPlayerModelEvent extends PlayerEvent {
    private final PlayerAnimationStore store;
    @Nullable
    private final AnimationContext model;
    @Nullable
    private ResourceLocation texture;

    /**
     * model may be null, so listeners must handle a draw with no model context.
     */
    public RenderPlayerModelEvent(Player player, PlayerAnimationStore store, @Nullable AnimationContext model) {
        super(player);
        this.store = store;
        this.model = model;
    }

    public PlayerAnimationStore getStore() {
        return store;
    }

    @Nullable
    public AnimationContext getModel() {
        return model;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return texture;
    }

    /**
     * Passing null brings back the model's own texture for this draw.
     */
    public void setTexture(@Nullable ResourceLocation texture) {
        this.texture = texture;
    }
}
