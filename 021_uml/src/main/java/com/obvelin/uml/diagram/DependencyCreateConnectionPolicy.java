/*
 * Provides the connection edit part for dependency edges. Its figure comes from the figure factory
 * held in UMLPreferences. A static helper builds a dashed connection with an open arrow, routed by
 * the source edit model's default router. Context menus and value changes go through the
 * ModelElementListener obtained from the schema controller. Each method first points that listener
 * at this part, then resets it afterwards where needed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class DependencyCreateConnectionPolicy extends WireConnection {

	public IFigure createFigure() {
		// No figure is built before the part has a parent; callers get null in that case.
		if (getParent() == null) {
			return null;
		}
		return UMLPreferences.getFigureFactory().createDependencyFigure(
				(DependencyEditModel) getModel());
	}

	public static PolylineConnection createConnection(CreateConnectionRequest request,
			AbstractModelEditPart source) {
		PolylineConnection conn = new DashedConnection();
		conn.setLineStyle(Graphics.LINE_DASH);
		// The router comes from the source part's edit model, so the new connection routes like
		// existing ones from that source.
		conn.setConnectionRouter(source.toEditModelAdapter().getDefaultRouter());
		conn.setTargetDecoration(ArrowDecorationFactory.createOpenArrow());
		return conn;
	}

	public void addContextMenuItems(IMenuManager contextMenu) {
		ModelElementListener model = getSchemaController().getModelElementListener();
		// setEditPart must come before buildMenu because the listener is obtained from the
		// controller rather than held by this part.
		model.setEditPart(this);
		model.buildMenu(contextMenu);
	}

	public void applyValue(Object value) {
		ModelElementListener model = getSchemaController().getModelElementListener();
		model.setEditPart(this);
		model.setTarget(value);
		// reset runs after setTarget so the listener does not keep this part and value for the
		// next caller.
		model.reset();
	}

	public void applyChanges() {
		ModelElementListener model = getSchemaController().getModelElementListener();
		model.setEditPart(this);
		model.performDefault();
		model.reset();
	}

	public void refreshVisuals() {
		DependencyEditModel model = (DependencyEditModel) getModel();
		// The figure factory refreshes the figure only for models that are not selectable;
		// super.refreshVisuals runs in both cases.
		if (!model.isSelectable()) {
			UMLPreferences.getFigureFactory().refreshDependencyFigure(getFigure(), model);
		}
		super.refreshVisuals();
	}
}
