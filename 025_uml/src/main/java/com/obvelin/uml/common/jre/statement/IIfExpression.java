/*
 * Value node whose three parts are each values, not plain statements.
 */
package com.obvelin.uml.common.jre.statement;

/** final result = condition?trueValue:falseValue; */
public interface IIfExpression extends IValue {
	public IValue getCondition();
	public IValue getTrueValue();
	public IValue getFalseValue();
}
