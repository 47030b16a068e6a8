package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;

import java.util.ArrayList;
import java.util.List;

public class StatementBlock extends AbstractStatement2 implements IBlock {

	/**
	 * Shared instance whose statements list is public and mutable, so adding to EMPTY affects
	 * every user.
	 */
	public static final StatementBlock EMPTY = new StatementBlock();

	public List statements = new ArrayList();

	/**
	 * Answers a type code for the kind of IStatement this is.
	 * 
	 * @return the Statement type code
	 */
	public int getStatementType() {
		return 9;
	}

	/**
	 * Answers the statements of this block.
	 * 
	 * @return the statements
	 */
	public IStatement[] getStatements() {
		// Returns a new array on each call; changing it leaves the block unchanged.
		IStatement[] result = new IStatement[statements.size()];
		statements.toArray(result);
		return result;
	}

	/**
	 * Adds a statement to the block.
	 */
	public void addStatement(IStatement statement) {
		statements.add(statement);
	}

	public boolean isEmpty() {
		return statements.isEmpty();
	}

	/**
	 * Equal to any IBlock holding equal statements in the same order, whatever its class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IBlock)) {
			return false;
		}
		IBlock blk = (IBlock) obj;
		IStatement[] stmts0 = getStatements();
		IStatement[] stmts1 = blk.getStatements();
		if (stmts0.length != stmts1.length) {
			return false;
		}
		for (int i = 0; i < stmts0.length; ++i) {
			if (!stmts0[i].equals(stmts1[i])) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints each statement's own text between braces, with no separator added.
		StringBuffer buff = new StringBuffer();
		IStatement[] stmts = getStatements();
		buff.append("{\n");
		for (int i = 0; i < stmts.length; ++i) {
			buff.append(stmts[i]);
		}
		buff.append("}\n");
		return buff.toString();
	}
}
