/*
 * Edit part with no edit policies whose figure is an empty non-opaque figure at the origin. It
 * places itself in its parent by giving its connector label locator as the layout constraint, and
 * it passes selection requests up to its parent. Both context-menu building and refresh notices go
 * through the container policy that the schema helper returns, and this part is bound to that
 * policy first in each case.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.IMenuManager;

public class ElementEditPart2 extends AbstractElementPart {
	/**
	 * Created once with this part and reused as the layout constraint on every visual refresh.
	 */
	private final ConnectorLabelLocator layoutPolicy = new ConnectorLabelLocator(this);
	
	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		final ContainerPolicy contextMenuHandler = getSchemaHelper().getContainerPolicy();
		contextMenuHandler.setEditPart(this);
		contextMenuHandler.buildMenu(menuManager);
	}

	@Override
	public void onRefreshed(Object source) {
		final ContainerPolicy contextMenuHandler = getSchemaHelper().getContainerPolicy();
		contextMenuHandler.setEditPart(this);
		contextMenuHandler.setTarget(source);
	}

	@Override
	public IFigure createFigure() {
		NonOpaqueFigure figure = new NonOpaqueFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}
	
	/**
	 * Selection requests are forwarded to the parent part.
	 */
	public EditPart getTargetEditPart(Request request) {
		if (RequestConstants.REQ_SELECTION != request.getType()) {
			return super.getTargetEditPart(request);
		}
		EditPart editPart = getParent();
		if (editPart != null) {
			return editPart.getTargetEditPart(request);
		}
		else {
			// A part with no parent gives no target for selection requests.
			return null;
		}
	}

	@Override
	public void createEditPolicies() {
		// no edit policies for this part
	}
	
	public void refreshVisuals() {
		GraphicalEditPart editPart = (GraphicalEditPart) getParent();
		if (null != editPart) {
			// Nothing is set when there is no parent, because the constraint is stored on the
			// parent part.
			editPart.setLayoutConstraint(this, getFigure(), layoutPolicy);
		}
	}
}
