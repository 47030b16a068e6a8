/*
 * Declares an AbstractEditAction subclass that is a SelectableItem and adds no members.
 */
package com.obvelin.uml.diagram;

public class ViewportEditPart extends AbstractEditAction implements
		SelectableItem {

}
