package com.obvelin.uml.core;

/**
 * A field of a class file: its position among the fields, name, descriptor
 * and constant value.
 */
public class FieldInfo implements Describable {

	private int index;

	private String name;

	private String description;

	private Object value;

	public FieldInfo(int index, String name, String description, Object value) {
		this.index = index;
		this.name = name;
		this.description = description;
		this.value = value;
	}

	public int getIndex() {
		return index;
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
