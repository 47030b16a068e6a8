/*
 * Return statement with an optional value; toString gives "return;" when the value is null and
 * "return v;" otherwise, and getStatementType reports the fixed code 22.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IReturn;
import com.obvelin.uml.common.jre.statement.IValue;

public class ReturnStatement extends AbstractStatement implements IReturn  {
	public IValue value;

	public ReturnStatement(IValue value) {
		this.value = value;
	}
	
	public int getStatementType() {
		return 22;
	}
	
	public boolean isEmpty() {
		return true;
	}
	
	public boolean equals(Object obj) {
		if(!(obj instanceof IReturn))
			return false;
		return true;
	}
	
	public String toString() {
		if(value != null) 
			return "return " + value.toString() + ";";
		return "return;";
	}

	public IValue getValue() {
		return value;
	}

	public void setValue(IValue value) {
		this.value = value;
	}
}
