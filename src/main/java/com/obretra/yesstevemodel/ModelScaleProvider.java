/*
 * Exposes a bone's scale to expressions as a live x/y/z value, and marks the bone hidden as a side
 * effect of each computation.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

public final class ModelScaleProvider extends AbstractEntityFunction {

    @Override
    protected FunctionValue computeValue(@NotNull ModelConfig2 modelConfig) {
        // The check only skips a redundant write. After this call the config is hidden either way.
        if (!modelConfig.isHidden()) {
            modelConfig.setHidden(true);
        }
        // A new wrapper is made on each call, but every wrapper for one config reads the same
        // object.
        return new ModelScaleWrapper(modelConfig);
    }

    private static final class ModelScaleWrapper extends FunctionValue {

        /**
         * Only a reference is kept, so later scale changes on the bone show up in the scale
         * values.
         */
        private final ModelConfig2 source;

        public ModelScaleWrapper(ModelConfig2 modelConfig) {
            this.source = modelConfig;
        }

        @Override
        protected float getX() {
            return this.source.getScaleX();
        }

        @Override
        protected float getY() {
            return this.source.getScaleY();
        }

        @Override
        protected float getZ() {
            return this.source.getScaleZ();
        }
    }
}
