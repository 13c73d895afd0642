/*
 * Smooths a value over time for each name id. Arguments are the name id, the target value and
 * optional frequency, damping and response, which default to 1.0. A dynamics object per id is kept
 * in the entity render state's pose scope, so each later call with the same id updates that object
 * and returns its current output rather than the raw value.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

public class EntityScaleFunction
        extends BaseFunction {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> expressionContext,
                                  ExpressionFunction.ArgReader argReader) {
        final int id = argReader.getNameId(expressionContext, 0);
        // An empty name id returns 0 and leaves the pose scope untouched.
        if (id == NameIdRegistry.EMPTY_ID) {
            return 0;
        }

        final float value = argReader.getFloat(expressionContext, 1);

        float frequency, damping, response;
        final int argc = argReader.size();
        frequency = damping = response = 1.0f;

        if (argc >= 3) {
            frequency = argReader.getFloat(expressionContext, 2);
        }
        if (argc >= 4) {
            damping = argReader.getFloat(expressionContext, 3);
        }
        if (argc >= 5) {
            response = argReader.getFloat(expressionContext, 4);
        }
        final VariableScope vs = expressionContext.getEntity().getRenderState().getPoseState();
        final AlphaColorable transitioning = vs.get(id);
        // On the first call for an id, a new dynamics object is made with the value as its
        // target, and the value is returned unchanged.
        if (null == transitioning) {
            vs.put(id, new SecondOrderDynamics(value, frequency, damping, response));
            return value;
        }

        // The stored object gets the new target and the latest three parameters on every call, so
        // the parameters can change from call to call.
        transitioning.setRgba(value, frequency, damping, response);

        return transitioning.getAlpha();
    }

    @Override
    public boolean acceptsArgCount(int argc) {
        // Only the first five arguments are read; any extra ones are accepted but ignored.
        return argc >= 2;
    }
}
