package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IPreUnaryExpression;
import com.obvelin.uml.common.jre.statement.IValue;

/**
 * An operator put before its single operand, like <code>!a</code> or
 * <code>-a</code>.
 */
public class UnaryCondition extends OperatorExpression implements
		IPreUnaryExpression {

	public UnaryCondition(int offset, int lineNo, IValue operand, int operator) {
		super(offset, lineNo, operand, operator);
	}

	public int getStatementType() {
		return PRE_UNRAY_EXPRESSION;
	}

	public String toString() {
		return OPERATORS[operator] + getOperand();
	}
}
