/*
 * Element preference for class diagrams whose single call applies it to a graphical model, given
 * the diagram's preference.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ClassDiagramElementPreference extends DiagramElementPreference
{
  public abstract void applyPreference(DiagramPreference paramDiagramPreference, GraphicalEditModel paramGraphicalEditModel);
}
