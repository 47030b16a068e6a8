/*
 * Handle that shows a west or east arrow image and starts a DoubleClickCreateTool when dragged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class ElementEditPart extends ImageHandle {
 public ElementEditPart(AbstractNodeEditPart parent, HandleState kind,
   String value) {
  super(parent, kind, value);
 }
 
 /*
  * (non-Javadoc)
  * @see org.eclipse.gef.EditPart#createDragTracker()
  */
 @Override
 public DragTracker createDragTracker() {
  return new DoubleClickCreateTool(this);
 }

	/*
	 * (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ImageHandle#renderImage(int)
	 */
 @Override
 public Image renderImage(int i) {
  Image image = null;
  // Only WEST picks the west arrow; every other side value, NORTH and SOUTH included, gets the
  // east arrow.
  if (i == PositionConstants.WEST) {
   image = DiagramImages.getImageFromDescriptor(DiagramImages.simpleArrowWestIcon);
  } else {
   image = DiagramImages.getImageFromDescriptor(DiagramImages.simpleArrowEastIcon);
  }
  return image;
 }

}
