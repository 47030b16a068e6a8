/*
 * Base for connection edit parts whose figure comes from the subclass's createConnectionFigure,
 * with two connection edit policies installed after the inherited ones. The context menu and the
 * properties view both use the editor's shared DiagramElementMarker, which must be pointed at this
 * part with setEditPart before it fills the menu or refreshes the view.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionEditPart2 extends
    WireConnection {

  public IFigure createFigure() {
    return createConnectionFigure();
  }

  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("ConnectionEditPolicy", new ConnectionEditPolicy3());
    installEditPolicy("GraphicalNodeEditPolicy",
        new ConnectionEditPolicy5());
  }

  public abstract PolylineConnection createConnectionFigure();

  public void populateContextMenu(IMenuManager menuManager) {
    DiagramElementMarker marker = getDiagramEditor().getElementMarker();
    marker.setEditPart(this);
    marker.fillContextMenu(menuManager);
  }

  public String getLabelText() {
    // Label and tooltip read the same message key, so they always show the same text.
    return Messages.getString(355);
  };

  public String getTooltipText() {
    return Messages.getString(355);
  };

  public void showPropertiesView() {
    DiagramElementMarker marker = getDiagramEditor().getElementMarker();
    marker.setEditPart(this);
    marker.activatePropertiesView();
    marker.refreshPropertiesView();
  }
}
