package com.obvelin.uml.core;

/**
 * Declares only accessors for one method's flags, name, descriptor, exceptions, attributes and
 * signature.
 */
public interface MethodInfo extends ClassFile {

	/**
	 * Returns the method's access flags
	 */
	public int getAccessFlags();

	/**
	 * Returns the method's name.
	 */
	public String getName();

	/**
	 * Returns the method's descriptor.
	 */
	public String getDescriptor();

	/**
	 * Returns the names of the method's exceptions.
	 */
	public String[] getExceptionNames();

	/**
	 * Returns the method's attributes.
	 */
	public Described[] getAttributes();

	/**
	 * Returns the code attributes.
	 */
	public ClassFile[] getCodeAttributes();

	/**
	 * Returns the signature of this method.
	 */
	public String getSignature();

}
