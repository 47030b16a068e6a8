/*
 * An activity element edit part that also supplies a text label.
 */
package com.obvelin.uml.diagram;

public interface NamedItem2 extends IActivityElementEditPart {
	String getLabel();
}
