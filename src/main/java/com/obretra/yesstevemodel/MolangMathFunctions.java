/*
 * Fills Molang's math namespace on one shared instance. pi is a value; the other names map to
 * functions. Some functions come from their own classes. The rest are lambdas wrapped by fixed,
 * which makes the parser accept only their exact argument count. Lookups in scripts go through the
 * AnimationPropertyMap entries registered here.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

/**
 * The {@code math} namespace, with Molang's names. Angles given to sin and cos are in degrees, as
 * in Molang; asin, acos, atan and atan2 give radians, like the mod's own asin and atan.
 */
public class MolangMathFunctions extends AnimationPropertyMap {
    /**
     * The math entry of every MolangNamespaces root refers to this one instance.
     */
    public static final MolangMathFunctions INSTANCE = new MolangMathFunctions();

    private MolangMathFunctions() {
        putAutoValue("pi", (float) Math.PI);
        putFunction("abs", new AbsoluteValueFunction());
        putFunction("asin", new AsinFunction());
        putFunction("atan", new ArctanFunction());
        putFunction("clamp", new ClampFunction());
        putFunction("cos", new CosineExpression());
        putFunction("hermite_blend", new ExpressionFunctionImpl());
        putFunction("ln", new LogFunction());
        putFunction("min", new MinFunction());
        putFunction("mod", new ModuloFunction());
        putFunction("sqrt", new SqrtFunction());
        putFunction("trunc", new TruncateFunction());
        putFunction("min_angle", new WrapDegreesFunction());
        putFunction("random", new LerpFunction());
        putFunction("die_roll", new RandomSumArgument());
        putFunction("die_roll_integer", new DiceRollValue());
        // Degrees to radians before the sine, so sin(90) becomes sin(π/2) = 1.
        putFunction("sin", fixed(1, (context, args) -> Mth.m_14031_(args.getFloat(context, 0) / 180.0F * (float) Math.PI)));
        putFunction("acos", fixed(1, (context, args) -> Math.acos(args.getDouble(context, 0))));
        putFunction("atan2", fixed(2, (context, args) -> Math.atan2(args.getDouble(context, 0), args.getDouble(context, 1))));
        putFunction("ceil", fixed(1, (context, args) -> Math.ceil(args.getDouble(context, 0))));
        putFunction("floor", fixed(1, (context, args) -> Math.floor(args.getDouble(context, 0))));
        // Math.round on a double gives a long, so round returns a whole number.
        putFunction("round", fixed(1, (context, args) -> Math.round(args.getDouble(context, 0))));
        putFunction("exp", fixed(1, (context, args) -> Math.exp(args.getDouble(context, 0))));
        putFunction("pow", fixed(2, (context, args) -> Math.pow(args.getDouble(context, 0), args.getDouble(context, 1))));
        putFunction("max", fixed(2, (context, args) -> Math.max(args.getFloat(context, 0), args.getFloat(context, 1))));
        // lerp(a, b, t) passes t first to the helper. For example, lerp(0, 10, 0.25) gives 2.5.
        putFunction("lerp", fixed(3, (context, args) -> Mth.m_14179_(args.getFloat(context, 2), args.getFloat(context, 0), args.getFloat(context, 1))));
        // Same argument order as lerp, with the blend done on angles.
        putFunction("lerprotate", fixed(3, (context, args) -> Mth.m_14189_(args.getFloat(context, 2), args.getFloat(context, 0), args.getFloat(context, 1))));
        putFunction("random_integer", fixed(2, MolangMathFunctions::randomInteger));
    }

    /**
     * An integer between the two bounds, both included, given in either order.
     */
    private static Object randomInteger(EvaluationContext<?> context, ExpressionFunction.ArgReader args) {
        // The random source comes from the render context, so there is no result (null) when the
        // evaluated entity is not one.
        if (!(context.getEntity() instanceof RenderContext<?> target)) {
            return null;
        }
        int low = args.getInt(context, 0);
        int high = args.getInt(context, 1);
        // Bounds 5 and 2 give a base of 2 and a range width of |2 - 5| + 1 = 4, so results run 2
        // to 5 whichever bound comes first.
        return Math.min(low, high) + target.getRandom().m_188503_(Math.abs(high - low) + 1);
    }

    /**
     * A function that takes exactly the given number of arguments.
     */
    static ExpressionFunction fixed(int arity, ExpressionFunction function) {
        // Evaluation passes straight through; only the argument count check is added.
        return new ExpressionFunction() {
            @Override
            public Object evaluate(EvaluationContext<?> context, ArgReader args) {
                return function.evaluate(context, args);
            }

            @Override
            public boolean acceptsArgCount(int count) {
                return count == arity;
            }
        };
    }
}
