/*
 * Base edit part for diagram components. The constructor sets a connection anchor provider, and
 * three edit policies are installed. The context menu and the double-click action each ask the
 * subclass for a fresh menu builder and bind it to this part first. After the default action runs,
 * the builder is reset.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractComponentEditPart extends AbstractEditPart {

	public AbstractComponentEditPart() {
		super();
		setAnchorProvider(new WireAnchorProvider2(this));
	}

	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ResizeHandlePolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		ContextMenuBuilder menuBuilder = createEditActions();
		menuBuilder.setEditPart(this);
		menuBuilder.buildMenu(menu);
	}

	public abstract ContextMenuBuilder createEditActions();

	public void onOpen() {
		ContextMenuBuilder menuBuilder = createEditActions();
		menuBuilder.setEditPart(this);
		menuBuilder.performDefault();
		menuBuilder.reset();
	}
}
