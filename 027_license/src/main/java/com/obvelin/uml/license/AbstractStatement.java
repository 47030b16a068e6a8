package com.obvelin.uml.license;

import com.obvelin.uml.common.jre.statement.IStatement;

/**
 * Base class for statements, identified by their location.
 */
public abstract class AbstractStatement implements IStatement {
	public int location;

	public int lineNo = -1;

	/**
	 * Returns the location.
	 * 
	 * @return int
	 */
	public int getLocation() {
		return location;
	}

	/**
	 * Sets the location.
	 * 
	 * @param location
	 *            The location to set
	 */
	public void setLocation(int location) {
		this.location = location;
	}
	
	/**
	 * Statements are equal when their locations are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractStatement) {
			if (getLocation() == ((AbstractStatement)obj).getLocation())
				return true;
			return false;
		}
		return false;	
	}

	/**
	 * @return the lineNo
	 */
	public int getLineNo() {
		return lineNo;
	}

	/**
	 * @param lineNo the lineNo to set
	 */
	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

}
