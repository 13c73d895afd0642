/*
 * Supplies a rotation in degrees taken from a model config. computeValue wraps the config in a
 * RotationState, whose getters read the config's angles on each call, so later config changes show
 * through.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

public final class BoneRotationProvider extends AbstractEntityFunction {
    @Override
    protected FunctionValue computeValue(@NotNull ModelConfig2 config) {
        return new RotationState(config);
    }

    private static final class RotationState extends FunctionValue {
        private final ModelConfig2 config;

        public RotationState(ModelConfig2 config) {
            this.config = config;
        }

        @Override
        protected float getX() {
            // X and Y are converted from radians and negated, while Z is only converted; for
            // example, an X rotation of π/2 gives -90.
            return -((float) Math.toDegrees(this.config.getRotationX()));
        }

        @Override
        protected float getY() {
            return -((float) Math.toDegrees(this.config.getRotationY()));
        }

        @Override
        protected float getZ() {
            return (float) Math.toDegrees(this.config.getRotationZ());
        }
    }
}
