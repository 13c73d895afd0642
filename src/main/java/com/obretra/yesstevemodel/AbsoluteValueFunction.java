/*
 * Expression function that takes exactly one argument, reads it as a float and returns its
 * absolute value.
 */
package com.obretra.yesstevemodel;

public class AbsoluteValueFunction implements ExpressionFunction {

   @Override
   public Object evaluate(EvaluationContext<?> context, ArgReader args) {
      return Math.abs(args.getFloat(context, 0));
   }

   @Override
   public boolean acceptsArgCount(int num) {
      return num == 1;
   }
}
