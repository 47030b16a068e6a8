/*
 * Figure for a non-resizable text edit policy that paints only a focus rectangle, shrunk by one
 * pixel in each direction to stay within its bounds; for example, a 100x20 figure paints a 99x19
 * rectangle.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextNonResizableEditPolicy;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;

public class NonResizableTextFigure extends Figure
{
  final ProjectsTextNonResizableEditPolicy editPolicy;

  public NonResizableTextFigure(ProjectsTextNonResizableEditPolicy editPolicy)
  {
    this.editPolicy = editPolicy;
  }

  protected void paintFigure(Graphics graphics)
  {
    graphics.drawFocus(getBounds().getResized(-1, -1));
  }
}
