/*
 * Block of statements tied to one integer case value.
 */
package com.obvelin.uml.common.jre.statement;

public interface ISwitchCase extends IBlock{
	public int getCaseValue();
}
