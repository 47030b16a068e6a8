/*
 * Declares no members; it joins AbstractEditAction with ConnectionModelHandler.
 */
package com.obvelin.uml.diagram;

public class DiagramElementEditPart extends AbstractEditAction implements ConnectionModelHandler {
	
}
