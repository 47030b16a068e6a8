/*
 * Declares a public class with no fields and an empty constructor.
 */
package com.obvelin.uml.generation;

public class EmptyHolder {
	public EmptyHolder() {
	}
}
