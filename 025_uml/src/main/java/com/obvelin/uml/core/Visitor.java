/*
 * Declares one callback that receives a DiagramGraph item and a Placeable object.
 */
package com.obvelin.uml.core;

public interface Visitor {

	public void accept(DiagramGraph item, Placeable object);
}
