/*
 * Gives script functions one view of an entity being rendered: its render state, the client,
 * level, pose, animation, random source, scopes and stored values, plus lookup and evaluation of
 * conditions by opcode.
 */
package com.obretra.yesstevemodel;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

public interface RenderContext<TEntity> {
    TEntity getEntity();

    ActorContext<?> getRenderState();

    Minecraft getMinecraft();

    ClientLevel getLevel();

    AnimationParams<?> getDispatcher();

    PoseFrame getPose();

    @Nullable
    AnimationState getAnimation();

    @Nullable
    AnimationController getModelInfo();

    RandomSource getRandom();

    <TChild> RenderContext<TChild> withEntity(TChild entity);

    ScopeStack getProvider();

    RuntimeHandle getRuntimeHandle();

    ValueHolder getValues();

    /**
     * The script variables ({@code v.}) of the entity being animated.
     */
    default IndexedValueAccess getPropertyStore() {
        // This is the only default member, so implementers need just getRenderState for script
        // variables to work.
        return getRenderState().getVariableStore();
    }

    /**
     * A null result must be checked before handing it to evaluate.
     */
    @Nullable
    Condition getCondition(int opcode);

    /**
     * Arguments come as a plain list here and as an ArgReader in the overload below.
     */
    Object evaluate(EvaluationContext<?> context, Condition opcode, List<?> params);

    Object evaluate(EvaluationContext<?> context, Condition opcode, ExpressionFunction.ArgReader params);

    List<?> getSamples();

    boolean isBusy();

    boolean isReady();

    void log(String message, Object... params);

    void sendMessage(Component message);

    PlayingSoundManager getDisplay(boolean register);
}
