/*
 * Wire edit model for an association. It checks whether two graphical models may be connected,
 * adds draw2d bend points, creates interface connection wires, and holds its own diagram
 * preference.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;

public abstract interface AssociationEditModel extends WireEditModel
{
  public abstract boolean canConnect(GraphicalEditModel paramGraphicalEditModel1, GraphicalEditModel paramGraphicalEditModel2);

  public abstract boolean createInterfaceConnectionWires();

  public abstract void addBendPoint(Point paramPoint);

  public abstract DiagramAssociationPreference getPreference();

  public abstract void setPreference(DiagramAssociationPreference paramDiagramAssociationPreference);
}
