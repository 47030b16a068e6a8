/*
 * Places a connection label: it finds the DiagramLabel2 to place, either the target itself or its
 * single child, and passes both to a ConnectionLabelLocator built from the edit part and status.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;

public class ElementLocator
  implements Locator
{
  private ConnectionLabelLocator delegate;

  public ElementLocator(AbstractModelEditPart part, int status)
  {
    this.delegate = new ConnectionLabelLocator(part, status);
  }

  public void relocate(IFigure target)
  {
    DiagramLabel2 underlineLabel = null;
    if ((target instanceof DiagramLabel2))
    {
      underlineLabel = (DiagramLabel2)target;
    }
    else
    {
      List children = target.getChildren();
      // A target with no children or several children is not moved.
      if (children.size() != 1)
        return;
      underlineLabel = (DiagramLabel2)children.get(0);
    }
    this.delegate.relocateLabel(target, underlineLabel);
  }
}
