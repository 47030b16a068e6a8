/*
 * Switch case held as a block statement with an int label; it equals another ISwitchCase only when
 * the labels match and the block contents are equal.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ISwitchCase;

public class CaseStatement extends BlockStatement implements ISwitchCase {
	
	public int caseValue;

	public int getStatementType() {
		return 7;
	}
	
	public int getCaseValue() {
		return caseValue;
	}

	public void setCaseValue(int caseValue) {
		this.caseValue = caseValue;
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof ISwitchCase)) {
			return false;
		}
		
		ISwitchCase caseStatement = (ISwitchCase) obj;
		if (caseStatement.getCaseValue() != getCaseValue()) {
			return false;
		}
		return super.equals(obj);
	}
	
	/**
	 * Renders the label, then the inherited block text, then a closing break, so caseValue 3 gives
	 * "case 3:" followed by the body and "break;".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("case " + caseValue + ":\n");
		buf.append(super.toString());
		buf.append("break;\n");
		return buf.toString();
	}
	
	
}
