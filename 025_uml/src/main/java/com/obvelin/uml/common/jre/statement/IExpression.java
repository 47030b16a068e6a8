/*
 * Value built from one operand and an integer operator code.
 */
package com.obvelin.uml.common.jre.statement;

public interface IExpression extends IValue{	
	public int getOperator();
	public IValue getOperand();
}
