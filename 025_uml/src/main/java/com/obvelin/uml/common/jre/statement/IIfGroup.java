/*
 * Statement that gathers an array of condition blocks.
 */
package com.obvelin.uml.common.jre.statement;

public interface IIfGroup extends IStatement{
	public IConditionBlock[] getBlocks();
}
