/*
 * Label part of a wire, positioned by a midpoint locator, that offers a reset-route action as its
 * toggle action. Both onOpen and applyEdit run the parent wire part's handleOpen.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/**
 * Wire Route Edit Part
 */
public class WireRouteEditPart extends AbstractWirePart {
	protected final Action resetAction =
			new ResetRouteAction(this, Messages.getString(768), null);

	public WireRouteEditPart() {
		locator = new LabelMidpointLocator(this, 5);
	}

	@Override
	protected Action getToggleAction() {
		return resetAction;
	}

	@Override
	public void applyEdit() {
		AbstractGraphicalPart parent =
				(AbstractGraphicalPart) getParent();
		parent.handleOpen();
	}

	@Override
	public void onOpen() {
		applyEdit();
	}

	@Override
	protected boolean showsEditAction() {
		return true;
	}
}
