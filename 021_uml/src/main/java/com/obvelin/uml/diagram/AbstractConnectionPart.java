package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * Common class for all connection edit parts.
 * 
 */
public abstract class AbstractConnectionPart extends WireConnection {
	/**
	 * Creates a Figure for this EditPart
	 * 
	 * @return the figure
	 */
	public IFigure createFigure() {
		return createConnection();
	}

	/**
	 * Creates the connection figure.
	 * 
	 * @return the connection
	 */
	public abstract PolylineConnection createConnection();

	/**
	 * install the edit policies
	 * 
	 * @see org.eclipse.gef.EditPart#createEditPolicies()
	 */
	public void createEditPolicies() {
		// The parent's policies are installed first; installing under the same roles here replaces
		// any the parent set for them.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionEditPolicy3());

		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ConnectionEditPolicy5());
	}

	/**
	 * Fills the context menu with actions.
	 * 
	 * @param menu
	 *            the menu
	 */
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The marker comes from the editor rather than the part, so it is pointed at this part
		// right before each use.
		DiagramElementMarker marker = getOwnerEditor().getMarker();
		marker.setEditPart(this);
		marker.fillMenu(menu);
	}

	/*
	 * Refreshes the connection through the marker.
	 */
	public void refreshLayers() {
		DiagramElementMarker marker = getOwnerEditor().getMarker();
		marker.setEditPart(this);
		marker.updateVisibility();
		marker.updateLayer();
	}
}
