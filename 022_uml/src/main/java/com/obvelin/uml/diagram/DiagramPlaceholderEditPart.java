/*
 * Marks an AbstractEditAction subclass as a SelectableItem without adding members.
 */
package com.obvelin.uml.diagram;

public class DiagramPlaceholderEditPart extends AbstractEditAction implements
		SelectableItem {
}
