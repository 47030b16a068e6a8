/*
 * Binary operator expression: OperatorExpression keeps the operator, priority, left operand and
 * line, and this class adds the right operand, participant, which toString prints as "left op
 * right".
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBinaryExpression;
import com.obvelin.uml.common.jre.statement.IValue;

public class BinaryExpression extends OperatorExpression implements
		IBinaryExpression {
	public IValue participant;

	public BinaryExpression(int operator, int priority, IValue operand,
			int startLine, IValue participant) {
		super(operator, priority, operand, startLine);
		this.participant = participant;
	}

	public int getStatementType() {
		return 21;
	}

	public IValue getParticipant() {
		return participant;
	}

	@Override
	public String toString() {
		return operand.toString() + " " + OPERATORS[operator] + " "
				+ participant.toString();
	}

	@Override
	public String getTypeSignature() {
		// Operator 22 gives the boolean descriptor "Z"; every other operator takes the left
		// operand's signature.
		if (operator == 22) {
			return "Z";
		}
		return operand.getTypeSignature();
	}

}
