/*
 * A boolean condition, with ALWAYS and NEVER giving fixed results.
 */
package com.obvelin.uml.diagram;

public interface Selectable {
	Selectable ALWAYS = new ConstantSelectable(true);
	Selectable NEVER = new ConstantSelectable(false);
	
	boolean evaluate();
}
