package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.ISwitch;
import com.obvelin.uml.common.jre.statement.ISwitchCase;

import java.util.ArrayList;

/**
 * Represents the declaration of the switch statement.
 */
public class SwitchStatement2 extends AbstractStatement implements ISwitch {

	/**
	 * Raw list of ISwitchCase in insertion order; the default case is kept apart in defaultCase.
	 */
	public ArrayList cases = new ArrayList();

	public IStatement value;

	public IBlock defaultCase;

	public SwitchStatement2() {
		super();
	}

	/**
	 * Fixed statement type code for this class.
	 */
	public int getStatementType() {
		return 6;
	}

	/**
	 * Empty only when the value, the default block and every case are null or empty; a fresh
	 * instance is empty.
	 */
	public boolean isEmpty() {
		if (value != null && !value.isEmpty())
			return false;
		if (defaultCase != null && !defaultCase.isEmpty())
			return false;

		ISwitchCase[] cases = getCases();
		for (int i = 0; i < cases.length; i++) {
			if (!cases[i].isEmpty())
				return false;
		}

		return true;
	}

	/**
	 * Retrives the list of cases.
	 * 
	 * @return the list of <code>ISwitchCase</code> objects, the default case
	 *         is excluded
	 * 
	 * @see com.obvelin.uml.common.jre.statement.ISwitch#getCases()
	 */
	public ISwitchCase[] getCases() {
		// A new array on each call, so changing it leaves the list alone. Every element must be an
		// ISwitchCase or toArray throws ArrayStoreException.
		ISwitchCase[] result = new ISwitchCase[cases.size()];
		cases.toArray(result);
		return result;
	}

	/**
	 * Retrives the block that corresponds to the default case.
	 * 
	 * @return the block of statements or <code>null</code>
	 * 
	 * @see com.obvelin.uml.common.jre.statement.ISwitch#getDefaultCase()
	 */
	public IBlock getDefaultCase() {
		return defaultCase;
	}

	/**
	 * Retrives the value used to select the case.
	 * 
	 * @return the expression
	 * 
	 * @see com.obvelin.uml.common.jre.statement.ISwitch#getValue()
	 */
	public IStatement getValue() {
		return value;
	}

	/**
	 * Appends the case to the set of switch cases
	 * 
	 * @param theCase
	 *            the switch case
	 */
	public void addCase(ISwitchCase theCase) {
		cases.add(theCase);
	}

	/**
	 * Defines the block of statements that corresponds to the default case.
	 * 
	 * @param block
	 *            the block of statements
	 */
	public void setDefaultCase(IBlock block) {
		defaultCase = block;
	}

	/**
	 * Defines the value used to select the case.
	 * 
	 * @param value
	 *            the expression
	 */
	public void setValue(IStatement value) {
		this.value = value;
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Accepts any ISwitch, not only this class. Cases must be equal in the same order, then
		// value and default case are compared null-safely.
		if (!(obj instanceof ISwitch))
			return false;
		ISwitch other = (ISwitch) obj;
		ISwitchCase[] otherCases = other.getCases();
		ISwitchCase[] cases = this.getCases();
		if (otherCases.length != cases.length)
			return false;
		for (int i = 0; i < otherCases.length; i++) {
			if (!otherCases[i].equals(cases[i]))
				return false;
		}

		return (value == null ? other.getValue() == null : value
				.equals(other.getValue()))
				&& (defaultCase == null ? other.getDefaultCase() == null
						: defaultCase.equals(other.getDefaultCase()));
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Cases and the default block are appended with their own toString; no separators are
		// added between them.
		sb.append("switch (").append(value).append(")\n");
		ISwitchCase[] cases = this.getCases();
		for (int i = 0; i < cases.length; i++) {
			sb.append(cases[i]);
		}
		if (defaultCase != null) {
			sb.append("default:\n");
			sb.append(defaultCase);
		}
		return sb.toString();
	}

}
