package com.obvelin.uml.reverse;

import com.obvelin.uml.common.dependency.IAccessPoint;

import org.eclipse.jdt.core.IJavaElement;

/**
 * One place where a dependency is used: offset and length are character positions in the
 * compilation unit, line is the matching line number.
 */
public class DependencyAccessPoint implements IAccessPoint {

	protected IJavaElement container;

	protected String nature;

	protected int offset;

	protected int length;

	protected int line;

	public DependencyAccessPoint(IJavaElement container, String nature, int offset, int length, int line) {
		this.container = container;
		this.nature = nature;
		this.length = length;
		this.offset = offset;
		this.line = line;
	}

	public IJavaElement getContainer() {
		return container;
	}

	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @return the nature
	 */
	public String getNature() {
		return nature;
	}

	/**
	 * @return the line
	 */
	public int getLine() {
		return line;
	}

	/**
	 * @return the position
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param length
	 *            the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @param nature
	 *            the nature to set
	 */
	public void setNature(String nature) {
		this.nature = nature;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setOffset(int position) {
		this.offset = position;
	}

	/**
	 * Shows only offset and length, e.g. "42 (7).".
	 */
	public String toString() {
		return String.valueOf(offset) + " (" + length + ").";
	}

}
