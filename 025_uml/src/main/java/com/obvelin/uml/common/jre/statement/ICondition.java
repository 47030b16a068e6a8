/*
 * Condition value: an operand, the operator as code and text, a compared value, and in-place
 * inversion.
 */
package com.obvelin.uml.common.jre.statement;

public interface ICondition extends IValue{
	public IValue getOperand();
	public int getOperatorType();
	public String getOperator();
	public IValue getValue();
	public void inverseOperator();
	public boolean isBoolean();
}
