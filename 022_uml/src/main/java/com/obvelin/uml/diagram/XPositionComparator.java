/*
 * Orders graphical edit models left to right by x, leaving ties and other objects to
 * BaseComparator.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class XPositionComparator extends BaseComparator {
 private static final long serialVersionUID6 = 1L;
 /**
  * Loaded once from the message catalog and returned by getValue.
  */
 public static final String label = Messages.getMessage(337);
 public static final XPositionComparator INSTANCE = new XPositionComparator(
   true);

 public XPositionComparator() {
 }

 public XPositionComparator(boolean isAsc) {
  super(isAsc);
 }

 public XPositionComparator(BaseComparator next) {
  super(next);
 }

 @Override
 public int compare(Object o1, Object o2) {
  if (o1 instanceof GraphicalEditModel
    && o2 instanceof GraphicalEditModel) {
   GraphicalEditModel thisGm = (GraphicalEditModel) o1;
   GraphicalEditModel thatGm = (GraphicalEditModel) o2;
   int x1 = thisGm.getLocation2().x;
   int x2 = thatGm.getLocation2().x;
   if (x1 == x2) {
    return super.compare(o1, o2);
   } else {
    // x 10 against 30 gives -20, so the left model sorts first.
    return x1 - x2;
   }
  }
  return super.compare(o1, o2);
 }

 @Override
 public String getValue() {
  return label;
 }

}
