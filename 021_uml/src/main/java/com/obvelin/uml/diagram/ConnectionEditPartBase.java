/*
 * Base for connection edit parts whose figure is a polyline connection built by the subclass.
 * Context-menu filling and panel refresh go through the editor's element marker, which is first
 * pointed at this part, and two connection policies are installed after the inherited ones.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class ConnectionEditPartBase extends ConnectionEditPart4 {
	 public IFigure createFigure() {
		  return createConnectionFigure();
	 }

	 public abstract PolylineConnection createConnectionFigure();

	 public void fillContextMenu(IMenuManager menuManager) {
		  super.fillContextMenu(menuManager);
		  // setTarget is called before fillMenu, and before the updates in refreshPanels, so that
		  // the marker acts on this part.
		  DiagramElementMarker helper = getDiagramEditor().getElementMarker();
		  helper.setTarget(this);
		  helper.fillMenu(menuManager);
	 }

	 public void refreshPanels() {
		  DiagramElementMarker helper = getDiagramEditor().getElementMarker();
		  helper.setTarget(this);
		  helper.updateActions();
		  helper.updatePanels();
	 }

	 public void createEditPolicies() {
		  super.createEditPolicies();
		  installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy3());
		  installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ConnectionEditPolicy5());
	 }
	 
}
