/*
 * One case of a switch: a statement block tagged with an integer case value, of statement type 7.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.ISwitchCase;

public class SwitchCase2 extends StatementBlock implements ISwitchCase {
	int caseValue;

	public int getStatementType() {
		return 7;
	}

	public int getCaseValue() {
		return this.caseValue;
	}

	public void setCaseValue(int caseValue) {
		this.caseValue = caseValue;
	}

	/**
	 * Case values must match before the inherited block comparison runs.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ISwitchCase))
			return false;
		if (((ISwitchCase) o).getCaseValue() != getCaseValue())
			return false;
		return super.equals(o);
	}

	/**
	 * Prints, for example, "case 3:" on its own line, then the block text, then a closing "break;"
	 * line.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(new StringBuilder("case ").append(this.caseValue).append(
				":\n").toString());
		buffer.append(super.toString());
		buffer.append("break;\n");
		return buffer.toString();
	}
}
