/*
 * Expression node for a postfix unary operator. toString prints the operand, a space, and then the
 * operator symbol found in OPERATORS by operator code.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IPostUnaryExpression;
import com.obvelin.uml.common.jre.statement.IValue;

public class PostfixExpression extends OperatorExpression implements
		IPostUnaryExpression {

	public PostfixExpression(int token, int kind, IValue left, int op) {
		super(token, kind, left, op);
	}

	public int getStatementType() {
		return 20;
	}

	public String toString() {
		return getOperand() + " " + OPERATORS[operator];
	}
}
