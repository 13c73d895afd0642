package com.obretra.yesstevemodel;

/**
 * One operation over the expression nodes, with one overload per node type.
 *
 * @param <R> result type
 */
public interface IdentifierVisitor<R> {
    /**
     * Adding a node type means a new overload here, which every implementation then has to
     * provide.
     */
    R visit(FloatValue value);

    R visit(ModelKey key);

    R visit(FunctionCall call);

    R visit(OperandPair pair);

    R visit(TargetHolder holder);

    R visit(TargetWrapper wrapper);

    R visit(ResourceIdentifier identifier);

    R visit(EvaluatorParamsValue function);

    R visit(OperatorExpression operation);

    R visit(StatementBlock block);

    R visit(ControlStatement statement);

    R visit(LoopExpression loop);
}
