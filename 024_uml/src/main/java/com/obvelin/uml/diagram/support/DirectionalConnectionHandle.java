package com.obvelin.uml.diagram.support;

import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class DirectionalConnectionHandle extends ConnectionHandle
{
  public DirectionalConnectionHandle(IGraphicalEditPart owner, ConnectionHandle.HandleDirection direction, String relationshipType)
  {
    super(owner, direction, relationshipType);
  }

  /**
   * Dragging this handle uses a tool that opens a relationship menu on release.
   */
  public DragTracker getDragTracker()
  {
    return new ConnectionHandleMenuTool(this);
  }

  protected Image getImage(int dir)
  {
    return ConnectionImages.getImage(chooseImageDescriptor(dir));
  }

  /**
   * dir values 8, 16 and 4 pick the west, east and south images. Every other value falls back to
   * north. Each direction has an incoming and an outgoing variant.
   */
  private ImageDescriptor chooseImageDescriptor(int dir)
  {
    if (dir == 8)
    {
      if (isIncoming())
        return ConnectionImages.INCOMING_WEST;
      return ConnectionImages.OUTGOING_WEST;
    }
    if (dir == 16)
    {
      if (isIncoming())
        return ConnectionImages.INCOMING_EAST;
      return ConnectionImages.OUTGOING_EAST;
    }
    if (dir == 4)
    {
      if (isIncoming())
        return ConnectionImages.INCOMING_SOUTH;
      return ConnectionImages.OUTGOING_SOUTH;
    }
    if (isIncoming())
      return ConnectionImages.INCOMING_NORTH;
    return ConnectionImages.OUTGOING_NORTH;
  }
}
