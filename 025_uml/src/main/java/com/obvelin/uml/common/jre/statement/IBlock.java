/*
 * Statement holding an array of child statements.
 */
package com.obvelin.uml.common.jre.statement;

public interface IBlock extends IStatement{
	public IStatement[] getStatements();
}
