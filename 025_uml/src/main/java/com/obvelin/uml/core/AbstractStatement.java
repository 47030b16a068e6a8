/*
 * Statement base that records a bytecode location and a source line number; two statements are
 * equal when their locations match, whatever their line numbers or subclasses.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

public abstract class AbstractStatement implements IStatement {

	public int location;

	public int getLocation() {
		return location;
	}

	public void setLocation(int aLocation) {
		this.location = aLocation;
	}

	public boolean equals(Object obj) {
		if (obj instanceof AbstractStatement) {
			if (getLocation() == ((AbstractStatement) obj).getLocation()) return true;
			return false;
		}
		return false;
	}

	/**
	 * -1 means no line number has been assigned.
	 */
	public int lineNo = -1;
	
	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}
}
