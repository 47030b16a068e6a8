package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IDoWhileBlock;

/**
 * A loop whose condition is tested after its body.
 */
public class LoopStatement extends ConditionBlock implements IDoWhileBlock {

	public int getStatementType() {
		return DO_WHILE_BLOCK;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("do\n").append(super.toString());
		sb.append("while ").append(getCondition()).append("\n");
		return sb.toString();
	}
}
