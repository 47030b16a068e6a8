package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

/**
 * Label part whose edit action refreshes it. Opening it resets the parent's layout, so the parent
 * must be a WireConnection.
 */
public class RefreshableAction extends PointLabelEditPart {

	public final Action refreshAction = new RefreshAction(this, Messages.getMessage(768),
			null);

	public RefreshableAction() {
		locator = new ConnectionLabelLocator(this, 5);
	}

	public Action getEditAction() {
		return refreshAction;
	}

	public void resetModelLayout() {
		WireConnection part = (WireConnection) getParent();
		part.refreshLayout();

	}

	public void onOpen() {
		resetModelLayout();
	}

	public boolean isTextEditable() {
		return true;
	}
}
