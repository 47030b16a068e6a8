package com.obvelin.uml.core;

/**
 * A field of a class file: its access flags, name, descriptor and constant
 * value.
 */
public class FieldInfo implements Describable {

	private int accessFlags;

	private String name;

	private String description;

	private Object value;

	public FieldInfo(int accessFlags, String name, String description, Object value) {
		this.accessFlags = accessFlags;
		this.name = name;
		this.description = description;
		this.value = value;
	}

	/**
	 * @return the access flags of the field
	 */
	public int getIndex() {
		return accessFlags;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the field descriptor
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the ConstantValue of the field, or <code>null</code>
	 */
	public Object getValue() {
		return value;
	}
}
