package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

/**
 * Actions an explorer shows in its context menu, for the selection of the part it was made for.
 */
public abstract class ActionGroup {

	private final ActionContext context;

	public ActionGroup(ActionContext context) {
		this.context = context;
	}

	public ActionContext getContext() {
		return context;
	}

	/**
	 * Adds items to a context menu which is being built.
	 */
	public void fillContextMenu(IMenuManager menu) {
	}

	public void dispose() {
	}
}
