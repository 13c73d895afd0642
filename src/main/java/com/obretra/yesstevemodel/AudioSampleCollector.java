/*
 * Script function that evaluates up to 16 numeric arguments into a float list and passes it on,
 * always returning null. With a PlayerAnimationStore state and a compatible server, only the local
 * player sends the list as ServerPacket18; otherwise a PlayerAnimator state runs its sync scripts
 * with it directly.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;

public class AudioSampleCollector extends AbstractClientPlayerFilter {
    private static final int MAX_SAMPLES = 16;

    @Override
    protected Object compute(EvaluationContext<RenderContext<AbstractClientPlayer>> context, ExpressionFunction.ArgReader params) {
        // Nothing is evaluated or sent until the entity reports ready.
        if (!context.getEntity().isReady()) {
            return null;
        }

        if (context.getEntity().getRenderState() instanceof PlayerAnimationStore && NetworkHandler2.isServerCompatible()) {
            if (context.getEntity().getEntity() instanceof LocalPlayer) {
                NetworkHandler2.sendToServer(new ServerPacket18(collectSamples(context, params)));
            }
        } else if (context.getEntity().getRenderState() instanceof PlayerAnimator animator) {
            animator.runSyncScripts(collectSamples(context, params));
        }

        return null;
    }

    private static FloatArrayList collectSamples(EvaluationContext<RenderContext<AbstractClientPlayer>> context, ExpressionFunction.ArgReader params) {
        // Arguments are evaluated in order from index 0 into a list presized to their count.
        FloatArrayList ret = new FloatArrayList(params.size());
        for (int i = 0; i < params.size(); i++) {
            ret.add(params.getFloat(context, i));
        }
        return ret;
    }

    @Override
    public boolean acceptsArgCount(int value) {
        // Zero arguments also pass, giving an empty list.
        return value <= MAX_SAMPLES;
    }
}
