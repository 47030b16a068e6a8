package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IArrayLength;
import com.obvelin.uml.common.jre.statement.IArrayValue;
import com.obvelin.uml.common.jre.statement.IValue;

/**
 * Array length statement.
 * <pre>
 * Statement: a.length
 * </pre>
 */
public class ArrayLengthStatement extends AbstractValue implements
		IArrayLength {
 
	public IArrayValue arrayValue;

	/**
	 * The value whose length is taken, as the code names it: a parameter or field holds an array
	 * of unknown contents, which has no array value.
	 */
	public IValue array;
	
	/**
	 * @param location Offset position.
	 * @param lineNo Line number in the file.
	 * @param arrayValue Array value to get length.
	 */
	public ArrayLengthStatement(int location, int lineNo, IArrayValue arrayValue) {
		setLocation (location);
		setLineNo (lineNo);
		this.arrayValue = arrayValue; 
	}
 

	public String getTypeSignature() {
		return "";
	}

 

 

	public int getStatementType() {
		return 28;
	}

	public boolean isEmpty() {
		return arrayValue == null ? true : arrayValue.isEmpty();
	}

	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		if(array != null){
			buf.append(array + ".length");
		}
		return buf.toString();
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.common.jre.statement.IArrayLength#getArrayValue()
	 */
	public IArrayValue getArrayValue() {
		return arrayValue;
	}
 
}
