/*
 * Base for value nodes made of one operand and an integer operator code, with equality and
 * emptiness judged on both and the type signature taken from the operand.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IExpression;
import com.obvelin.uml.common.jre.statement.IValue;

/**
 * An expression containing an operand and an operator.
 */
public abstract class OperatorExpression extends AbstractValue implements
        IExpression {
    public int    operator = 0;
    public IValue operand;

    public OperatorExpression(int offset, int length, IValue inOperand,
            int inOperator) {
        super();
        operand = inOperand;
        operator = inOperator;
        setLocation(offset);
        setLineNo(length);
    }

    public int getOperator() { return operator; }

    public IValue getOperand() { return operand; }

    /**
     * Operator 0 counts as no operator; the operand must be non-null here, unlike in equals.
     */
    public boolean isEmpty() {
        return ((operator == 0) && (operand.isEmpty()));
    }

    /**
     * @see Object#equals
     */
    @Override
    public boolean equals(Object obj) {
        // Matches any IExpression, not only this class: operator codes must match and operands
        // must be equal, two null operands counting as equal.
        if (!(obj instanceof IExpression)) return false;
        IExpression expr = (IExpression) obj;
        return ((operator == expr.getOperator()) && ((operand == null) ? (expr
            .getOperand() == null) : operand.equals(expr.getOperand())));
    }

    /**
     * @see IValue#getTypeSignature
     */
    public String getTypeSignature() { return operand.getTypeSignature(); }

}
