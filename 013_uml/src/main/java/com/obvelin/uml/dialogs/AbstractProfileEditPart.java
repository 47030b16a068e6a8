/*
 * Base for profile diagram nodes that installs node anchors and three edit policies, and hands
 * menu building and opening to a handler the subclass chooses, bound to this part before each use.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractProfileEditPart extends BaseNodeEditPart {

	public AbstractProfileEditPart() {
		setAnchorProvider(new NodeAnchorProvider(this));
	}

	/**
	 * super.createEditPolicies is not called, so only these three roles are installed; the string
	 * keys match GEF's component, selection feedback and graphical node role names.
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new DiagramComponentEditPolicy());
		installEditPolicy("Selection Feedback", new HandleFeedbackEditPolicy());
		installEditPolicy("GraphicalNodeEditPolicy",
				new WireConnectionEditPolicy());
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		// Inherited menu entries come first and the handler's entries are appended after them.
		super.buildContextMenu(manager);

		ActionHandlerBase controller = getCommandHandler();
		controller.setEditPart(this);
		controller.contributeMenu(manager);
	}

	protected abstract ActionHandlerBase getCommandHandler();

	@Override
	public void onOpen() {
		ActionHandlerBase controller = getCommandHandler();
		controller.setEditPart(this);
		controller.createCommand();
		controller.updateState();
	}
}
