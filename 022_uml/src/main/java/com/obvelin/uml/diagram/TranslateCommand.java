/*
 * Undoable command that moves an element's model to a frame origin expressed relative to its
 * parent figure. setOrigin and setEditPart must both be called before execute; setEditPart also
 * records the model's current location for undo. redo reapplies the location computed by execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class TranslateCommand extends CommandBase
{

  private Point origin;

  private Point newLocation;

  private Point offset;

  private Point oldLocation;

  private GraphicalEditModel editModel;

  public TranslateCommand()
  {
    super();
  }

  public TranslateCommand(String label)
  {
    super(label);
  }

  public void setOrigin(Rectangle frameBounds)
  {
    origin = frameBounds.getLocation();
  }

  public void setEditPart(GraphicalEditPart ep)
  {
    editModel = (GraphicalEditModel) ep.getModel();
    oldLocation = editModel.getLocation2();
    offset = ep.getFigure().getParent().getBounds().getLocation();
  }

  public void execute()
  {
    // The parent's bounds location is subtracted from the origin: a frame at (100, 80) inside a
    // parent figure at (20, 30) moves the model to (80, 50).
    newLocation = origin.translate(offset.negate());
    editModel.setLocation(newLocation);
  }

  public void undo()
  {
    editModel.setLocation(oldLocation);
  }

  public void redo()
  {
    editModel.setLocation(newLocation);
  }
}
