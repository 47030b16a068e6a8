/*
 * Keeps a statement's location and a line number that starts at -1 until set; equality holds
 * between BaseStatement instances with equal locations and ignores everything else.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IStatement;

public abstract class BaseStatement implements IStatement {
	protected int location;
	protected int lineNo = -1;

	public int getLocation() {
		return this.location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public boolean equals(Object o) {
		if (!(o instanceof BaseStatement)) {
			return false;
		}
		if (getLocation() == ((BaseStatement) o).getLocation()) {
			return true;
		}
		return false;
	}

	public int getLineNo() {
		return this.lineNo;
	}

	public void setLineNo(int line) {
		this.lineNo = line;
	}
}
