package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

/**
 * Graphical part for edit part "Indication".
 */
public class IndicationEditPart extends WireConnection {

	/**
	 * create the wire part.
	 * 
	 * @return the wire figure.
	 */
	@Override
	public IFigure createFigure() {
		// Without a wire model there is no figure, so callers must cope with null.
		if (getWireModel() == null) {
			return null;
		}
		// The model must be an IndicationEditModel or the cast fails.
		return UMLPreferences.getStyleRenderer().createIndicationFigure((IndicationEditModel) getModel());
	}

	/**
	 * create the wire figure.
	 * 
	 * @return the wire figure.
	 */
	public static PolylineConnection createConnectionFigure(CreateConnectionRequest req, AbstractModelEditPart sep) {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		// Routing is taken from the source part's adapter.
		connection.setConnectionRouter(sep.toEditModelAdapter().getDefaultRouter());
		return connection;
	}

	/**
	 * Creates edit policies and dedicated behavior for this connection part of
	 * the diagram.
	 */
	@Override
	public void createEditPolicies() {
		// The parent policies go in first; clearing the feedback role afterwards is what removes
		// any policy the parent installed for it.
		super.createEditPolicies();
		// Remove the selection feedback policy.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
	}

	/**
	 * Fills the context menu for this connection.
	 * 
	 * @param manager
	 *            prepared menu manager
	 */
	@Override
	public void buildContextMenu(IMenuManager manager) {
		SelectableItem sch = getSchemaController().getSelectableItem();
		// The selectable item is attached to this part before every use, as in the two methods
		// below.
		sch.setEditPart(this);
		sch.buildMenu(manager);
	}

	/**
	 * Passes the target to the selectable item and refreshes it.
	 * 
	 * @param target
	 *            the target
	 */
	public void executeWith(final Object target) {
		SelectableItem sch = getSchemaController().getSelectableItem();
		sch.setEditPart(this);
		sch.setTarget(target);
		sch.reset();
	}

	@Override
	public void onOpen() {
		SelectableItem sch = getSchemaController().getSelectableItem();
		sch.setEditPart(this);
		sch.performDefault();
		sch.reset();
		
	}
	
}
