/*
 * Callback that receives three strings in a single accept call.
 */
package com.obvelin.uml.diagram;

public interface TripleStringHandler {
	void accept(String first, String second, String third);
}
