/*
 * Mutable pair of a count and a label that describes a page.
 */
package com.obvelin.uml.database;

public class PageInfo {
	public int count;
	public String label;

	public PageInfo(int count, String label) {
		this.label = label;
		this.count = count;
	}
}
