/*
 * A conditional block of statement type 12, printed as "while", its condition and a newline,
 * followed by the inherited block text.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IWhileBlock;

public class WhileBlock extends ConditionalBlock implements IWhileBlock {
	public static final WhileBlock INSTANCE = new WhileBlock();

	public int getStatementType() {
		return 12;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("while ");
		buffer.append(getCondition() + "\n");
		buffer.append(super.toString());
		return buffer.toString();
	}
}
