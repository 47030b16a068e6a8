/*
 * Condition block marker for do-while loops, adding no methods.
 */
package com.obvelin.uml.common.jre.statement;

public interface IDoWhileBlock extends IConditionBlock {
	
}
