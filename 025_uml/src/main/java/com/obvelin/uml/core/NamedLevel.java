/*
 * A type descriptor that prints as its name and reports a fixed level, which is 1 when only a name
 * is given.
 */
package com.obvelin.uml.core;

public class NamedLevel extends TypeDescriptorBase {
	
	private String name;

	private int level;

	public NamedLevel(String string) {
		this(string, 1);
	}

	public NamedLevel(String name, int level) {
		super();
		this.name = name;
		this.level = level;
	}

	@Override
	public int getLevel() {
		return level;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return name;
	}

}
