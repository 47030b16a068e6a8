package com.obvelin.uml.common.jre.statement;

/**
 * Reading the length of an array is itself a value.
 */
public interface IArrayLength extends IValue{
	/** 
	 * @return the value who has the length. 
	 */
	public IArrayValue getArrayValue();
}
