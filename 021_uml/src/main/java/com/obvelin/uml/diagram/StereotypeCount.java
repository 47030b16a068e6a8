/*
 * Mutable counter kept as a map value so increments need no re-insert.
 */
package com.obvelin.uml.diagram;

public class StereotypeCount {
	public int count = 0;
}
