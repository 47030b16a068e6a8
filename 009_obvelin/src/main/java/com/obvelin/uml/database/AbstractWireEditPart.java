/*
 * Base for wire parts. The figure is the polyline the subclass builds, and a connection policy is
 * added to the inherited ones. Command refresh and menu contribution both run through the
 * WireCommandHelper that each subclass picks.
 */
package com.obvelin.uml.database;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractWireEditPart extends BaseWireEditPart {
	protected IFigure createFigure() {
		return create2dConnection();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("GraphicalNodeEditPolicy",
				new WireGraphicalNodeEditPolicy());
	}

	public abstract PolylineConnection create2dConnection();

	/**
	 * The helper is bound to this part, runs its default action, then is reset.
	 */
	public void refreshCommands() {
		WireCommandHelper localHelper = getWireCommandHelper();
		localHelper.setEditPart(this);
		localHelper.performDefault();
		localHelper.reset();
	}

	protected abstract WireCommandHelper getWireCommandHelper();

	public void buildContextMenu(IMenuManager paramIMenuManager) {
		WireCommandHelper localHelper = getWireCommandHelper();
		localHelper.setEditPart(this);
		localHelper.contributeToMenu(paramIMenuManager);
	}
}
