/*
 * Condition block reporting statement type 11, with a shared INSTANCE3 and a public Condition
 * field.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IForBlock;

public class ForBlockStatement extends ConditionBlock implements IForBlock {
	public Condition expression;  
	public static final ForBlockStatement INSTANCE3 = new ForBlockStatement();

	@Override
	public int getStatementType() {
		return 11;
	}
}
