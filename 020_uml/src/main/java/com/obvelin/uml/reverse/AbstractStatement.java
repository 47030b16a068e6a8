/*
 * Stores a statement's location and line number, and defines equality by location alone.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IStatement;

public abstract class AbstractStatement implements IStatement {
	protected int location;
	/**
	 * -1 marks a line number that has not been set.
	 */
	protected int lineNo = -1;

	public int getLocation() {
		return this.location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	/**
	 * Only locations are compared, so two different statements at the same location are equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AbstractStatement)) {
			return false;
		}
		if (getLocation() == ((AbstractStatement) o).getLocation()) {
			return true;
		}
		return false;
	}

	public int getLineNo() {
		return this.lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}
}
