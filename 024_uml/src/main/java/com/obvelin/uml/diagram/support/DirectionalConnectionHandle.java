/*
 * Connection handle whose drag tracker is a ConnectionHandleMenuTool, so releasing it opens a
 * relationship menu. Its arrow image is chosen from the side of the node it sits on and from
 * whether it is incoming.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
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

  public DragTracker getDragTracker()
  {
    // A new tool is created on every call, so no tool state carries over from one use of the
    // handle to the next.
    return new ConnectionHandleMenuTool(this);
  }

  protected Image getImage(int dir)
  {
    return Images.getImage(chooseImageDescriptor(dir));
  }

  private ImageDescriptor chooseImageDescriptor(int dir)
  {
    // A dir of 8 picks the west images, 16 east and 4 south; any other value falls through to
    // north.
    if (dir == 8)
    {
      if (isIncoming())
        return Images.HANDLE_INCOMING_WEST;
      return Images.HANDLE_OUTGOING_WEST;
    }
    if (dir == 16)
    {
      if (isIncoming())
        return Images.HANDLE_INCOMING_EAST;
      return Images.HANDLE_OUTGOING_EAST;
    }
    if (dir == 4)
    {
      if (isIncoming())
        return Images.HANDLE_INCOMING_SOUTH;
      return Images.HANDLE_OUTGOING_SOUTH;
    }
    if (isIncoming())
      return Images.HANDLE_INCOMING_NORTH;
    return Images.HANDLE_OUTGOING_NORTH;
  }
}
