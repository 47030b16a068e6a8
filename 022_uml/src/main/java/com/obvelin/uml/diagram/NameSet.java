/*
 * Mutable set of four strings: title, description, prefix and suffix.
 */
package com.obvelin.uml.diagram;

public class NameSet {
	private String title;
	private String description;
	private String prefix;
	private String suffix;
	/**
	 * The constructor turns null arguments into empty strings. The setters store values as given,
	 * so a getter can return null after a setter has been called.
	 */
	public NameSet(String title, String description, String prefix, String suffix) {
		super();
		this.title = title != null ? title : "";
		this.description = description != null ? description : "";
		this.prefix = prefix != null ? prefix : "";
		this.suffix = suffix != null ? suffix : "";
	}
	public String getSuffix() {
		return suffix;
	}
	public String getDescription() {
		return description;
	}
	public String getPrefix() {
		return prefix;
	}
	public String getTitle() {
		return title;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
