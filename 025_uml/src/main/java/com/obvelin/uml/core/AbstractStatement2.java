/*
 * Base statement carrying a location and a source line number; equality compares only locations,
 * so two statements at one location are equal whatever their subclass.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

public abstract class AbstractStatement2 implements IStatement {

	public int location;

	/**
	 * -1 marks a statement whose line number has not been set.
	 */
	public int lineNo = -1;

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	/**
	 * Statements are equal when they share the same location.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractStatement2){
			if (this.getLocation() == ((AbstractStatement2)obj).getLocation())
				return true;
			else
				return false;
		}
		return false;
	}

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

}
