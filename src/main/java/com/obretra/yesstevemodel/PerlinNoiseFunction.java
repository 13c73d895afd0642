/*
 * An expression function that returns seeded 3D Perlin noise from STB. It takes a seed and x, plus
 * optional y and z, which default to 0.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;

import org.lwjgl.stb.STBPerlin;

public class PerlinNoiseFunction extends BaseFunction {
    @Override
    protected Object compute(EvaluationContext<RenderContext<Entity>> context, ExpressionFunction.ArgReader args) {
        int seed = args.getInt(context, 0);
        float x = args.getFloat(context, 1);
        float y = 0;
        float z = 0;
        int argCount = args.size();
        if (argCount > 2) {
            y = args.getFloat(context, 2);
        }
        if (argCount > 3) {
            z = args.getFloat(context, 3);
        }
        // The three zero wrap arguments request no wrapping in STB's noise.
        return STBPerlin.stb_perlin_noise3_seed(x, y, z, 0, 0, 0, seed);
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // Fewer than two arguments are rejected; arguments beyond the fourth are accepted but
        // never read.
        return argCount >= 2;
    }
}
