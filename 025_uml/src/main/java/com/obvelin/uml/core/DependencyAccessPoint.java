/*
 * Holds one access from a Java element: a nature string, the offset and length of the accessed
 * range, and a line number. The getters and setters read and write the public fields directly, and
 * line has no setter.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.dependency.IAccessPoint;

import org.eclipse.jdt.core.IJavaElement;

public class DependencyAccessPoint implements IAccessPoint {
	public IJavaElement container;
	public String nature;
	public int length;
	public int offset;
	public int line;

	/**
	 * source becomes the container and access becomes the nature.
	 */
	public DependencyAccessPoint(IJavaElement source, String access, int offset, int length,
			int line) {
		container = source;
		nature = access;
		this.length = length;
		this.offset = offset;
		this.line = line;
	}

	/**
	 * @return Returns the container.
	 */
	public IJavaElement getContainer() {
		return container;
	}
	public int getLength() {
		return length;
	}

	public String getNature() {
		return nature;
	}
	public int getLine() {
		return line;
	}
	public int getOffset() {
		return offset;
	}

	/**
	 * @param length
	 *            The length to set.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @param nature
	 *            The nature to set.
	 */
	public void setNature(String nature) {
		this.nature = nature;
	}

	/**
	 * @param offset
	 *            The offset to set.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	/**
	 * Prints offset and length, so offset 120 with length 5 gives "120 (5).".
	 */
	public String toString() {
		return offset + " (" + length + ").";
	}

}
