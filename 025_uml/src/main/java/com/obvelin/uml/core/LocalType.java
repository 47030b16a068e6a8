package com.obvelin.uml.core;

/**
 * An entry of a method's local variable table.
 */
public interface LocalType {

	/**
	 * @return the code offset where the variable starts to be valid
	 */
	public int getStartPc();

	/**
	 * @return the number of code bytes the variable stays valid
	 */
	public int getLength();

	/**
	 * @return the local variable slot
	 */
	public int getIndex();

	/**
	 * @return the type descriptor of the variable
	 */
	public String getDescriptor();

	/**
	 * @return the variable name
	 */
	public String getName();
}
