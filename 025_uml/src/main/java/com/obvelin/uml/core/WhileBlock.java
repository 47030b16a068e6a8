/*
 * Condition block for while loops: it reports statement type 12 and prints "while", its condition
 * and a newline before the text of the inherited block.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IWhileBlock;

public class WhileBlock extends ConditionBlock implements IWhileBlock {

	public static final WhileBlock INSTANCE2 = new WhileBlock();

	public int getStatementType() {
		return 12;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("while").append(" ").append(getCondition() + "\n");
		sb.append(super.toString());
		return sb.toString();
	}

}
