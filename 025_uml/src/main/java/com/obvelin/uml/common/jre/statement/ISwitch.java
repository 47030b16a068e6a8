/*
 * Switch statement: the switched statement, its case blocks and the default block.
 */
package com.obvelin.uml.common.jre.statement;

public interface ISwitch extends IStatement{
	public IStatement getValue();
	public ISwitchCase[] getCases();
	public IBlock getDefaultCase();
}
