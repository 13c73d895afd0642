package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Objects;

/**
 * The evaluator: runs expression nodes against one subject (in practice the entity's
 * {@link RenderContext}). Temporary variables ({@code t.}) live for one script run; a user
 * function called from a script gets its own.
 *
 * @param <TEntity> type of the subject
 */
public class EntityExpressionImpl<TEntity> implements BehaviourTarget<TEntity>, IdentifierVisitor<Object> {
    private final TEntity entity;
    /**
     * Created on the first setTemp; null means no temporary has been set in this run.
     */
    private Int2ObjectOpenHashMap<Object> temps;
    /**
     * The pending return, break or continue (a ControlStatement kind), 0 when none.
     */
    private int flow;
    private Object returnValue;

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

    public Object getTemp(int id) {
        return this.temps != null ? this.temps.get(id) : null;
    }

    public void setTemp(int id, Object value) {
        if (this.temps == null) {
            this.temps = new Int2ObjectOpenHashMap<>();
        }
        this.temps.put(id, value);
    }

    /**
     * Runs the statements in order until one returns. A simple script (not strict) gives the
     * value of its last statement; a strict one gives its returned value, else null (read as 0).
     */
    @Override
    public Object evaluateList(List<Expression> items, boolean strict) {
        // The caller's temporaries are set aside so a nested run, such as a user function, starts
        // with none and cannot overwrite them.
        Int2ObjectOpenHashMap<Object> outerTemps = this.temps;
        this.temps = null;
        try {
            Object result = null;
            for (Expression item : items) {
                result = item.visit(this);
                // A return, break or continue stops the list at the statement that set it.
                if (this.flow != 0) {
                    break;
                }
            }
            if (this.flow == ControlStatement.RETURN) {
                return this.returnValue;
            }
            // A strict script without a return gives null even when its last statement had a
            // value.
            return strict ? null : result;
        } finally {
            this.temps = outerTemps;
            // Cleared even when a statement throws, so a return inside a called function never
            // stops the caller's own statements.
            this.flow = 0;
            this.returnValue = null;
        }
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
        // The right side runs first, so it still sees the target's old value, as in "v.x = v.x +
        // 1".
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

    /**
     * Arithmetic works on floats; comparisons and logic give 1 or 0; {@code &&}, {@code ||},
     * {@code ??} and the conditional evaluate only the operands they need.
     */
    @Override
    public Object visit(OperatorExpression operation) {
        Expression first = operation.getOperand(0);
        switch (operation.getOperator()) {
            case NEGATE:
                return -number(first);
            case NOT:
                return bool(!ValueConverter.toBoolean(first.visit(this)));
            case AND:
                // Java's && and || skip the second operand once the first decides the result.
                return bool(ValueConverter.toBoolean(first.visit(this)) && ValueConverter.toBoolean(operation.getOperand(1).visit(this)));
            case OR:
                return bool(ValueConverter.toBoolean(first.visit(this)) || ValueConverter.toBoolean(operation.getOperand(1).visit(this)));
            case COALESCE: {
                Object value = first.visit(this);
                // Falls back only on null, so a stored 0 is kept rather than replaced.
                return value != null ? value : operation.getOperand(1).visit(this);
            }
            case CONDITIONAL:
                if (ValueConverter.toBoolean(first.visit(this))) {
                    return operation.getOperand(1).visit(this);
                }
                // A conditional without an else part gives null when the test is false.
                return operation.getOperandCount() > 2 ? operation.getOperand(2).visit(this) : null;
            case ARROW:
                return arrow(first.visit(this), operation.getOperand(1));
            case EQUAL:
                return bool(same(first.visit(this), operation.getOperand(1).visit(this)));
            case NOT_EQUAL:
                return bool(!same(first.visit(this), operation.getOperand(1).visit(this)));
            default:
                break;
        }
        // Every remaining operator evaluates both operands, left first.
        float left = number(first);
        float right = number(operation.getOperand(1));
        return switch (operation.getOperator()) {
            case ADD -> left + right;
            case SUBTRACT -> left - right;
            case MULTIPLY -> left * right;
            // Float division: dividing by zero gives infinity or NaN, not an exception.
            case DIVIDE -> left / right;
            case LESS -> bool(left < right);
            case LESS_EQUAL -> bool(left <= right);
            case GREATER -> bool(left > right);
            // Every operator not matched above ends here and is treated as >=.
            default -> bool(left >= right);
        };
    }

    private float number(Expression expression) {
        return ValueConverter.toFloat(expression.visit(this));
    }

    private static Float bool(boolean value) {
        return value ? 1.0F : 0.0F;
    }

    /**
     * Texts compare as texts, objects by identity of value, everything else as numbers (so an
     * unset variable equals 0).
     */
    private static boolean same(Object left, Object right) {
        String leftText = ValueConverter.toStr(left);
        String rightText = ValueConverter.toStr(right);
        // As soon as either side reads as text, both are compared as text.
        if (leftText != null || rightText != null) {
            return Objects.equals(leftText, rightText);
        }
        if (left instanceof AnimationController2 || right instanceof AnimationController2) {
            return Objects.equals(left, right);
        }
        return ValueConverter.toFloat(left) == ValueConverter.toFloat(right);
    }

    /**
     * {@code entity -> expression}: evaluates the right side against the entity on the left, in
     * a render context made from this one.
     */
    private Object arrow(Object target, Expression expression) {
        if (target == null) {
            return null;
        }
        if (!(target instanceof RenderContext<?>)) {
            // A plain entity is wrapped in a copy of this render context; without one here the
            // arrow gives null.
            if (!(this.entity instanceof RenderContext<?> context)) {
                return null;
            }
            target = context.withEntity(target);
        }
        // A fresh evaluator, so the right side has its own temporaries and control flow.
        return new EntityExpressionImpl<>(target).eval(expression);
    }

    @Override
    public Object visit(StatementBlock block) {
        for (Expression statement : block.getStatements()) {
            statement.visit(this);
            if (this.flow != 0) {
                break;
            }
        }
        // A block has no value; a pending flow stays set for the enclosing loop or script.
        return null;
    }

    @Override
    public Object visit(ControlStatement statement) {
        Object value = statement.getValue() != null ? statement.getValue().visit(this) : null;
        // A return inside the returned expression has already set the outcome.
        if (this.flow == 0) {
            this.returnValue = value;
            this.flow = statement.getKind();
        }
        return value;
    }

    @Override
    public Object visit(LoopExpression loop) {
        Object source = loop.getSource().visit(this);
        if (loop.getVariable() == null) {
            // The count is capped at MAX_ITERATIONS; zero or a negative count runs the body no
            // times.
            int count = Math.min(ValueConverter.toInt(source), LoopExpression.MAX_ITERATIONS);
            for (int i = 0; i < count && pass(loop); i++) {
            }
        } else if (source instanceof Iterable<?> elements) {
            int i = 0;
            for (Object element : elements) {
                // Iterables are capped at the same limit as counted loops.
                if (i++ >= LoopExpression.MAX_ITERATIONS) {
                    break;
                }
                loop.getVariable().setValue(this, element);
                if (!pass(loop)) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Runs the body once; false when the loop must stop (break, or a return on its way out).
     */
    private boolean pass(LoopExpression loop) {
        loop.getBody().visit(this);
        if (this.flow == ControlStatement.CONTINUE) {
            // Continue and break are consumed by the nearest loop; a return is left set so it
            // reaches evaluateList.
            this.flow = 0;
        } else if (this.flow == ControlStatement.BREAK) {
            this.flow = 0;
            return false;
        }
        return this.flow != ControlStatement.RETURN;
    }
}
