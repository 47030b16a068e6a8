/*
 * Edit part for a dashed indication wire. The static createConnection builds a dashed line that
 * uses the diagram's connection router, and createFigure asks the preferred figure factory for the
 * real figure. Menu entries, value edits and removal all go through the diagram's
 * ConnectionModelHandler, which is pointed at this part with setEditPart before each use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class IndicationEditPart extends WireConnection {

	public static PolylineConnection createConnection(CreateConnectionRequest request, AbstractModelEditPart context) {
		PolylineConnection figure = new DashedConnection();
		figure.setLineStyle(Graphics.LINE_DASH);
		figure.setConnectionRouter(context.getDiagram().getConnectionRouter());
		return figure;
	}

	@Override
	public IFigure createFigure() {
		if (getDiagramContext() == null)
			return null;
		return UMLPreferences.getFigureFactory().createIndicationFigure((IndicationEditModel) getModel());
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Clears the selection-feedback role that the superclass installed, so this wire gets no
		// policy in that role.
		this.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
	}

	@Override
	public void contributeActions(IMenuManager menu) {
		ConnectionModelHandler handler = getDiagramModel().getConnectionHandler();
		handler.setEditPart(this);
		handler.fillMenu(menu);
	}

	public void applyEdit(Object obj) {
		ConnectionModelHandler handler = getDiagramModel().getConnectionHandler();
		handler.setEditPart(this);
		handler.setValue(obj);
		// The handler comes from the diagram model, so setEditPart has to run before setValue and
		// commit; otherwise the change goes to whichever part was set last.
		handler.commit();
	}

	/**
	 * Deletes this indication wire.
	 */
	public void performRemove() {
		ConnectionModelHandler handler = getDiagramModel().getConnectionHandler();
		handler.setEditPart(this);
		handler.remove();
		handler.commit();
	}
}
