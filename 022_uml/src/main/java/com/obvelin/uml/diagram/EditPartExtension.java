package com.obvelin.uml.diagram;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * A connection part's menu and layout helper, handed out by the diagram's services: pointed at
 * the part, it fills the part's menu and lays out the wire's ends.
 */
public interface EditPartExtension extends ElementSelectionListener {

	void setEditPart(AbstractGraphicalEditPart part);

	void buildMenu(IMenuManager menu);

	void layoutEndpoints();
}
