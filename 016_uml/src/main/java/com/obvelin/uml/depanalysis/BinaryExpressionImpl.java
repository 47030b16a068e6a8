/*
 * Binary expression that hands the operator, kind and left operand to AbstractBinaryExpression and
 * keeps the right operand in participant, which getParticipant and toString expose.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.statement.IBinaryExpression;
import com.obvelin.uml.common.jre.statement.IValue;

public class BinaryExpressionImpl extends AbstractBinaryExpression implements IBinaryExpression {

	public IValue participant;

	public BinaryExpressionImpl(int operator, int kind, IValue left, int kind2, IValue stackEntry) {
		super(operator, kind, left, kind2);
		this.participant = stackEntry;
	}

	public int getStatementType() {
		return 21;
	}

	public IValue getParticipant() {
		return participant;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(left.toString());
		// OPERATORS is indexed by the operator code, and both left and participant must be
		// non-null here.
		sb.append(" ").append(OPERATORS[operator]).append(" ").append(participant.toString());
		return sb.toString();
	}

	/*
	 * @see com.obvelin.uml.common.jre.statement.IValue#getTypeSignature()
	 */
	public String getTypeSignature() {
		// this operator yields a boolean
		if (operator == 22)
			return "Z";
		// Every other operator takes its type from the left operand alone.
		return left.getTypeSignature();
	}

}
