/*
 * Plain mutable node record with bounds, depth and a label, linked upward to a parent and sideways
 * to a sibling, that prints as its label.
 */
package com.obvelin.uml.edit;

public class Node2 {
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	public int depth = 0;
	public String label;

	public Node2 sibling = null;
	public Node2 parent = null;

	public static final Node2 create(int lo) {
		return new Node2();
	}

	@Override
	public String toString() {
		return label;
	}

}
