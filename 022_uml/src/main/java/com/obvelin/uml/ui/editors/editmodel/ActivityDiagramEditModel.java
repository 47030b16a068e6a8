/*
 * Diagram edit model for activity diagrams that exposes its activity nodes, transitions, object
 * nodes, decisions and synchronizations as separate maps.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Map;

public abstract interface ActivityDiagramEditModel extends DiagramEditModel
{
  public abstract Map getActivityNodes();

  public abstract Map getTransitions();

  public abstract Map getObjectNodes();

  public abstract Map getDecisions();

  public abstract Map getSynchronizations();
}
