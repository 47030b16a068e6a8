/*
 * Class diagram edit model with a diagram-wide preference, classifier preferences bound to
 * individual graphical models, and a ClassDiagramOptions object read through getOptions2.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Collection;

public abstract interface ClassDiagramEditModel extends DiagramEditModel
{
  public abstract ClassDiagramPreference getPreference();

  public abstract void setPreference(ClassDiagramPreference paramClassDiagramPreference);

  /**
   * Binds a classifier preference to the given graphical model; this interface has no matching
   * getter.
   */
  public abstract void setClassifierPreference(GraphicalEditModel paramGraphicalEditModel, ClassDiagramClassifierPreference paramClassDiagramClassifierPreference);

  public abstract ClassDiagramOptions getOptions2();

  /**
   * Relations already shown in this diagram, so that each is added only once.
   */
  public abstract Collection getVisitedElements();
}
