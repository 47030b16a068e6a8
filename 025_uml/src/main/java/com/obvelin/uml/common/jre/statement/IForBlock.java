/*
 * Condition block marker for for loops, adding no methods.
 */
package com.obvelin.uml.common.jre.statement;

public interface IForBlock extends IConditionBlock{
}
