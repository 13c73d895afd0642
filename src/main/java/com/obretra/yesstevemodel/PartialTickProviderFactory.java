package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

public final class PartialTickProviderFactory extends AbstractEntityFunction {
    @Override
    protected FunctionValue computeValue(@NotNull ModelConfig2 config) {
        return new SourceFloatProvider(config);
    }

    /**
     * Feeds x, y and z from the part's scale x, y and z in that order. Swapping them changes every
     * result.
     */
    private static final class SourceFloatProvider extends FunctionValue {
        private final ModelConfig2 source;

        public SourceFloatProvider(ModelConfig2 source) {
            this.source = source;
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
