/*
 * Expression that adds a participant value beside the inherited operand and operator.
 */
package com.obvelin.uml.common.jre.statement;

public interface IBinaryExpression extends IExpression {
	public IValue getParticipant();
}
