/*
 * EditModelFactory that creates nothing. Wire ends and edit models come back as null, element
 * creation throws UnsupportedOperationException, and diagram initialization does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullElementFactory implements EditModelFactory
{
  private EditContext context;

  public NullElementFactory(EditContext context)
  {
    this.context = context;
  }

  public WireEndEditModel createWireEnd()
  {
    // Callers must handle null from both create methods.
    return null;
  }

  public SchemaEditModel createEditModel(IProject project, Object target, GraphicalEditModel referringObject)
  {
    return null;
  }

  public DefaultElementHolder createElement(IProject project, GraphicalEditModel model, GraphicalEditModel parent, String creationElementLabel, Point location, Dimension size, GraphicalEditModel owner)
  {
    // This throws instead of returning null, so any caller that reaches element creation through
    // this factory fails at once.
    throw new UnsupportedOperationException();
  }

  public void initializeDiagram(IProject project, DiagramEditModel diagram)
  {
  }
}
