/*
 * Base edit part for diagram nodes. The constructor gives each instance an anchor factory bound to
 * itself. createEditPolicies installs component, selection-feedback and node-connection policies.
 * The context menu gains an open entry that calls onOpen, followed by a separator.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class AbstractDiagramNodeEditPart extends
		AbstractModelEditPart{
	
	public AbstractDiagramNodeEditPart() {
		super();
		setAnchorProvider(new AnchorFactory(this));
	}
	
	@Override
	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ResizeHandlePolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Action openAction = new Action(getActionLabel(), null) {
			public void run() {
				onOpen();
			}
		};
		openAction.setToolTipText(getToolTipText());
		menu.add(openAction);
		menu.add(new Separator());
	}

	/**
	 * The tool tip and the action label both return message 355, so a subclass that changes one
	 * must override the other as well for them to differ.
	 */
	public String getToolTipText() {
		return Messages.getMessage(355);
	}

	public String getActionLabel() {
		return Messages.getMessage(355);
	}
}
