package com.obvelin.uml.core;

/**
 * A class, field or method reference of a class file's constant pool. Names
 * and descriptors use dots as package separators.
 */
public class ConstantEntry {

	private String ownerClassName;

	private String name;

	private String descriptor;

	public ConstantEntry(String ownerClassName, String name, String descriptor) {
		this.ownerClassName = ownerClassName;
		this.name = name;
		this.descriptor = descriptor;
	}

	/**
	 * @return the class declaring the member, or the class a class entry names
	 */
	public String getOwnerClassName() {
		return ownerClassName;
	}

	/**
	 * @return the member name, <code>null</code> for a class entry
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the member descriptor, <code>null</code> for a class entry
	 */
	public String getDescriptor() {
		return descriptor;
	}

	/**
	 * @return the class entry of the class declaring the member
	 */
	public ConstantEntry getOwner() {
		return new ConstantEntry(ownerClassName, null, null);
	}
}
