/*
 * An ordered list of statements forming a block of statement type 9, compared element by element
 * and printed between braces.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;

import java.util.ArrayList;
import java.util.List;

public class Block2 extends AbstractStatement implements IBlock {
	/**
	 * This shared instance is what MethodAdapter returns for a method without a body.
	 */
	public static final Block2 EMPTY = new Block2();
	List statements = new ArrayList();

	public int getStatementType() {
		return 9;
	}

	/**
	 * Copies the statements into a new array on each call, so changing the result leaves the block
	 * untouched.
	 */
	public IStatement[] getStatements() {
		IStatement[] stmts = new IStatement[this.statements.size()];
		this.statements.toArray(stmts);
		return stmts;
	}

	public void addStatement(IStatement stmt) {
		this.statements.add(stmt);
	}

	public boolean isEmpty() {
		return this.statements.isEmpty();
	}

	/**
	 * Any IBlock with equal statements at each index is equal, so order matters and this block's
	 * location is ignored.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IBlock))
			return false;
		IBlock block = (IBlock) o;
		IStatement[] stmt1 = getStatements();
		IStatement[] stmt2 = block.getStatements();
		if (stmt1.length != stmt2.length)
			return false;
		for (int i = 0; i < stmt1.length; i++)
			if (!stmt1[i].equals(stmt2[i]))
				return false;
		return true;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		IStatement[] stmts = getStatements();
		buffer.append("{\n");
		for (int i = 0; i < stmts.length; i++) {
			buffer.append(stmts[i]);
		}
		buffer.append("}\n");
		return buffer.toString();
	}
}
