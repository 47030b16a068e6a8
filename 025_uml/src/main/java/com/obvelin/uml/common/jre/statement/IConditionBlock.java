/*
 * Block of statements guarded by a condition value, with a return value.
 */
package com.obvelin.uml.common.jre.statement;

public interface IConditionBlock extends IBlock {
	public IValue getCondition();
	public IValue getReturnValue();
}
