/*
 * Holds an ordered block of statements plus an optional return value. Statements are appended with
 * addStatement and read back through getStatements, which copies them into a new array. equals and
 * toString both work on that copy. Equality compares statements pairwise in order against any
 * IBlock and ignores returnValue.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.IValue;

import java.util.ArrayList;
import java.util.List;

public class BlockStatement extends AbstractStatement implements IBlock {

	/**
	 * Raw public list in insertion order; code that adds to it directly bypasses addStatement but
	 * is still seen by getStatements, equals and toString.
	 */
	public List statements;
	public IValue returnValue;

	public BlockStatement() {
		statements = new ArrayList();
	}

	public int getStatementType() {
		return 9;
	}

	public IStatement[] getStatements() {
		IStatement[] result = new IStatement[statements.size()];
		statements.toArray(result);
		return result;
	}

	public void addStatement(IStatement statement) {
		statements.add(statement);
	}

	public boolean isEmpty() {
		return statements.isEmpty();
	}

	public boolean equals(Object object) {
		if (!(object instanceof IBlock)) {
			return false;
		}
		IBlock bl = (IBlock) object;
		IStatement[] ls = getStatements();
		IStatement[] rs = bl.getStatements();
		if (ls.length != rs.length) {
			return false;
		}
		for (int i = 0; i < ls.length; i++) {
			// A null statement in this block would throw here, because equals is called on the
			// left element.
			if (!ls[i].equals(rs[i])) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		IStatement[] statements = getStatements();
		buf.append("{\n");
		for (int i = 0; i < statements.length; i++) {
			// No separator is written between statements, so any line breaks must come from each
			// statement's own text.
			buf.append(statements[i]);
		}
		buf.append("}\n");
		return buf.toString();
	}

	/**
	 * Shared instance whose public statements list can be changed, so anything added to it is
	 * visible to every user of INSTANCE.
	 */
	public static final BlockStatement INSTANCE = new BlockStatement();

	public IValue getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(IValue returnValue) {
		this.returnValue = returnValue;
	}
}
