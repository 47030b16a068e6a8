/*
 * Variant of the frame part that places itself with a WireEndLocator instead of the indexed label
 * locator. It sends its context menu and commands through the action controller's
 * ContentActionProvider. Figure creation, request targeting and the empty policy set repeat the
 * parent's behavior.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.IMenuManager;

public class ModelFrameEditPart extends EmptyFrameEditPart {

	private final WireEndLocator layoutConstraint = new WireEndLocator(this);

	@Override
	public void buildContextMenu(IMenuManager menu) {
		ContentActionProvider action = getActionController().getContentActions();
		action.setEditPart(this);
		action.contributeMenu(menu);
	}

	@Override
	public void runCommand(Object id) {
		ContentActionProvider action = getActionController().getContentActions();
		action.setEditPart(this);
		// The command id is passed to the provider as its input.
		action.setInput(id);
	}

	protected IFigure createFigure() {
		ConnectionLabelContainer figure = new ConnectionLabelContainer();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	public EditPart getTargetEditPart(Request request) {
		if (RequestConstants.REQ_SELECTION != request.getType())
			return super.getTargetEditPart(request);
		EditPart theParent = getParent();
		if (theParent != null)
			return theParent.getTargetEditPart(request);
		return null;
	}

	protected void createEditPolicies() {
	}

	protected void refreshVisuals() {
		GraphicalEditPart theParent = (GraphicalEditPart) getParent();
		// The inherited IndexedLabelLocator is not used here; this part's WireEndLocator is the
		// constraint.
		if (theParent != null)
			theParent.setLayoutConstraint(this, getFigure(), layoutConstraint);
	}
}
