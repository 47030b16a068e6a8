/*
 * Holds an ordered list of statements that form a block, reporting statement type 9.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;

import java.util.ArrayList;
import java.util.List;

public class StatementBlock extends AbstractStatement2 implements IBlock {

	/**
	 * Shared instance with a mutable list, so statements added through it are visible to every
	 * user of INSTANCE.
	 */
	public static final StatementBlock INSTANCE = new StatementBlock();

	public List statements = new ArrayList();

	@Override
	public int getStatementType() {
		return 9;
	}

	@Override
	public IStatement[] getStatements() {
		// Builds a new array on each call, so replacing entries in the returned array leaves the
		// list unchanged.
		IStatement[] result = new IStatement[statements.size()];
		statements.toArray(result);
		return result;
	}

	public void addStatement(IStatement value) {
		statements.add(value);
	}

	public boolean isEmpty() {
		return statements.isEmpty();
	}

	/**
	 * Equal to any IBlock whose statements match this block's one by one in the same order and
	 * count.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IBlock)) {
			return false;
		}
		IBlock other = (IBlock) obj;
		IStatement[] sts1 = getStatements();
		IStatement[] sts2 = other.getStatements();
		if (sts1.length != sts2.length) {
			return false;
		}
		for (int i = 0; i < sts1.length; ++i) {
			if (!sts1[i].equals(sts2[i])) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		IStatement[] sts = getStatements();
		sb.append("{\n");
		// Appends each statement with no separator, so line breaks inside the braces come only
		// from the statements' own text.
		for (int i = 0; i < sts.length; ++i) {
			sb.append(sts[i]);
		}
		sb.append("}\n");
		return sb.toString();
	}
}
