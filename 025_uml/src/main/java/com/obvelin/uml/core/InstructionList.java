/*
 * Keeps a switch as one ordered list: entry 0 is the switched value, and later entries are cases
 * or the default block. Cases and the default are told apart only by whether an entry implements
 * ISwitchCase, so the order of add calls decides each role.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.ISwitch;
import com.obvelin.uml.common.jre.statement.ISwitchCase;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch statement: the switched value is added first, then the cases, and
 * a plain block added after them is the default case.
 */
public class InstructionList extends AbstractStatement implements ISwitch {

	public List statements = new ArrayList();

	public void add(IStatement statement) {
		statements.add(statement);
	}

	/**
	 * Null until the first add.
	 */
	public IStatement getValue() {
		return statements.isEmpty() ? null : (IStatement) statements.get(0);
	}

	public ISwitchCase[] getCases() {
		List cases = new ArrayList();
		// Starts at 1 to skip the switched value, even when that value is itself a case.
		for (int i = 1; i < statements.size(); i++) {
			if (statements.get(i) instanceof ISwitchCase) {
				cases.add(statements.get(i));
			}
		}
		return (ISwitchCase[]) cases.toArray(new ISwitchCase[cases.size()]);
	}

	/**
	 * Gives the first non-case entry after index 0, so later plain blocks are never returned here.
	 */
	public IBlock getDefaultCase() {
		for (int i = 1; i < statements.size(); i++) {
			if (!(statements.get(i) instanceof ISwitchCase)) {
				return (IBlock) statements.get(i);
			}
		}
		return null;
	}

	public int getStatementType() {
		return SWITCH;
	}

	/**
	 * True only when nothing was added; a switch holding just its value is not empty.
	 */
	public boolean isEmpty() {
		return statements.isEmpty();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("switch ").append(getValue()).append("\n");
		for (int i = 1; i < statements.size(); i++) {
			sb.append(statements.get(i));
		}
		return sb.toString();
	}
}
