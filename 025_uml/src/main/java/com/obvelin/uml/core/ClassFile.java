package com.obvelin.uml.core;

/**
 * Java class file structure and loading internals.
 */
public interface ClassFile {

	/**
	 * Retrieves the access flags of the method.
	 * 
	 * @return the access flags.
	 */
	public abstract int getMethodAccessFlags();

	/**
	 * Retrieves the name of the method whose code is inspected.
	 * 
	 * @return the method name.
	 */
	public abstract String getMethodName();

	/**
	 * Retrieves the value or values held at the position indicated by the given
	 * index.
	 * 
	 * @param index
	 *            Position of the desired value.
	 * @return the constant stored at the position.
	 */
	public abstract Object getConstantAt(int index);

	/**
	 * Retrieves the reference held at a specific position.
	 * 
	 * @param index
	 *            Position of the desired value.
	 * @return a ConstantEntry object representing the values stored in the
	 *         position.
	 */
	public abstract ConstantEntry getConstantRef(
			int index);

	/**
	 * Retrieves the descriptor of the method whose code is inspected.
	 * 
	 * @return the method descriptor.
	 */
	public abstract String getMethodDescriptor();

	/**
	 * Retrieves the name of the class whose declaration is stored at the given
	 * position in the class file constant pool.
	 * 
	 * @param index
	 *            Position of the class declaration item.
	 * @return the class name.
	 */
	public abstract String getClassName(int index);

	/**
	 * Retrieves the access flags of the method.
	 * 
	 * @return an integer value representing the access flags.
	 */
	public abstract int getAccessFlags();

	/**
	 * Retrieves the number of entries in the constant pool.
	 * 
	 * @return the number of entries in the constant pool.
	 */
	public abstract int getConstantPoolCount();

	/**
	 * Retrieves the sequence of byte instruction codes in this class file.
	 * 
	 * @return the byte codes.
	 */
	public abstract byte[] getCode();

	/**
	 * Retrieves attributes established in this class file.
	 * 
	 * @return the attributes.
	 */
	public abstract Described[] getAttributes();

	/**
	 * Retrieves the binary names of interfaces implementd by this class.
	 * 
	 * @return the implemented interface names.
	 */
	public abstract String[] getInterfaceNames();

	/**
	 * Retrieves the line number table of the inspected code.
	 * 
	 * @return the line numbers.
	 */
	public abstract Extent[] getLineNumbers();

	/**
	 * Retrieves the types of the local variables, indexed by slot.
	 * 
	 * @return the local variable types.
	 */
	public abstract LocalType[] getLocalTypes();

}
