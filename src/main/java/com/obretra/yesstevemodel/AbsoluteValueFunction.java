package com.obretra.yesstevemodel;

public class AbsoluteValueFunction implements ExpressionFunction {

   @Override
   public Object evaluate(EvaluationContext<?> context, ArgReader args) {
      return Math.abs(args.getNumber(context, 0));
   }

   @Override
   public boolean acceptsArgumentCount(int num) {
      return num == 1;
   }
}
