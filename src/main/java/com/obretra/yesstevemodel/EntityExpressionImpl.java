package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The evaluator: runs expression nodes against one subject (in practice the entity's
 * {@link RenderContext}).
 *
 * @param <TEntity> type of the subject
 */
public class EntityExpressionImpl<TEntity> implements BehaviourTarget<TEntity>, IdentifierVisitor<Object> {
    private final TEntity entity;

    public EntityExpressionImpl(TEntity entity) {
        this.entity = entity;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    @Override
    public Object eval(Expression expression) {
        return expression.visit(this);
    }

    /**
     * Runs the statements in order. A simple script (not strict) gives the value of its last
     * statement; a strict script runs only for its effects and gives null, which reads as 0.
     */
    @Override
    public Object evaluateList(List<Expression> items, boolean strict) {
        Object result = null;
        for (Expression item : items) {
            result = item.visit(this);
        }
        return strict ? null : result;
    }

    @Override
    public Object visit(FloatValue value) {
        return value.getValue();
    }

    @Override
    public Object visit(ModelKey key) {
        return key;
    }

    @Override
    public Object visit(FunctionCall call) {
        return call.getFunction().evaluate(this, call.getArguments());
    }

    /**
     * A pair is an assignment: the right side's value is stored into the target on the left and
     * is also the result.
     */
    @Override
    public Object visit(OperandPair pair) {
        Object value = pair.getRight().visit(this);
        ((TargetWrapper) pair.getLeft()).getTarget().setValue(this, value);
        return value;
    }

    @Override
    public Object visit(TargetHolder holder) {
        return holder.getTarget().resolve(this);
    }

    @Override
    public Object visit(TargetWrapper wrapper) {
        return wrapper.getTarget().getValue(this);
    }

    @Override
    public Object visit(ResourceIdentifier identifier) {
        return identifier.getValue();
    }

    @Override
    public Object visit(EvaluatorParamsValue function) {
        return function.getFunction().evaluate(this, FunctionCall.EMPTY_ARGUMENTS);
    }
}
