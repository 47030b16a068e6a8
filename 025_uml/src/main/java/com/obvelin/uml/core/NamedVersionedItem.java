/*
 * Base for items identified by name, category and version, which also carry a count that starts at
 * 1; subclasses supply getKind.
 */
package com.obvelin.uml.core;

public abstract class NamedVersionedItem {

	private String name;
	private String category;
	private String version;
	private int count = 1;

	public NamedVersionedItem(String name, String category, String version) {
		super();
		this.name = name;
		this.category = category;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the kind of this item.
	 */
	public abstract int getKind();

	public String getCategoryVersion() {
		return category + "-" + version;
	}

	/**
	 * Joins the three parts with hyphens, so "x", "y", "z" gives "x-y-z"; getCategoryVersion drops
	 * the name.
	 */
	public String getFullName() {
		return name + "-" + category + "-" + version;
	}

	public int getCount() {
		return count;
	}

	public void increment() {
		count++;
	}

	public String getVersion() {
		return version;
	}

	public String getCategory() {
		return category;
	}
}
