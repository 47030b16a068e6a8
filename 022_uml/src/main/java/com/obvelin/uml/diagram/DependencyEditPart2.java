/*
 * Draws a dependency wire and hands its context menu, actions and open gesture to the model
 * element listener taken from the schema controller. The figure comes from the style renderer
 * configured in UMLPreferences. createConnection4 builds a dashed connection with an open arrow
 * for use while a dependency is being created. Each handler first sets this part on the listener,
 * so the listener acts on this wire.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class DependencyEditPart2 extends WireEditPart2 {
	@Override
	public IFigure createFigure() {
		if (getWireModel() == null) {
			return null;
		}
		return UMLPreferences.getStyleRenderer().createDependencyFigure((DependencyEditModel) getModel());
	}

	public static PolylineConnection createConnection4(CreateConnectionRequest request, AbstractModelEditPart part) {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		// The router comes from the given part's edit model adapter, so the new connection follows
		// the diagram's default routing.
		connection.setConnectionRouter(part.toEditModelAdapter().getDefaultRouter());
		connection.setTargetDecoration(ArrowDecorationFactory.createOpenArrow());
		return connection;
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		ModelElementListener listener = getSchemaController().getModelElementListener();
		listener.setEditPart(this);
		listener.buildMenu(menu);
	}

	/**
	 * The id becomes the listener's target, and reset runs after it is set.
	 */
	public void performAction(Object id) {
		ModelElementListener listener = getSchemaController().getModelElementListener();
		listener.setEditPart(this);
		listener.setTarget(id);
		listener.reset();
	}

	@Override
	public void onOpen() {
		ModelElementListener listener = getSchemaController().getModelElementListener();
		listener.setEditPart(this);
		listener.performDefault();
		listener.reset();
	}

	@Override
	public void refreshVisuals() {
		DependencyEditModel gem = (DependencyEditModel) getModel();
		// Only unselectable dependencies are restyled here, while the superclass refresh runs for
		// every model.
		if (!gem.isSelectable()) {
			UMLPreferences.getStyleRenderer().refreshDependencyFigure(getFigure(), gem);
		}
		super.refreshVisuals();
	}
}
