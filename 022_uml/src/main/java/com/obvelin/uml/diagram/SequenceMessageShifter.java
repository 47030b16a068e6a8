/*
 * Shifts by delta the y of the wire ends attached to one sequence-diagram element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;

public class SequenceMessageShifter {
 public static void shiftWires(GraphicalEditModel gem, int delta) {
  // lowestY 0 moves every end with y 0 or more; ends at negative y stay.
  shiftWiresFrom(gem, delta, 0);
 }
 /**
  * Moves outgoing message sources and incoming return-arrow targets whose y is at least lowestY.
  * With delta 10 and lowestY 100, y 100 becomes 110 and y 99 stays.
  */
 public static void shiftWiresFrom(GraphicalEditModel gem, int delta, int lowestY) {
  // Outgoing messages move at their source end and incoming return arrows at their target end,
  // both being the ends on gem.
  List outwires = gem.getOutWires();
  for (Object out : outwires) {
   if (out instanceof SequenceMessageEditModel) {
    WireEndEditModel source = ((SequenceMessageEditModel)out).getSourceEnd();
    // The shifted point is passed back to setLocation; wires of any other type are skipped.
    Point p = source.getLocation2();
    if (p.y >= lowestY) {
     p.y += delta;
     source.setLocation(p);
    }
   }
  }
  List inwires = gem.getInWires();
  for (Object in : inwires) {
   if (in instanceof ReturnArrowEditModel) {
    WireEndEditModel target = ((ReturnArrowEditModel)in).getTargetEnd();
    Point p = target.getLocation2();
    if (p.y >= lowestY) {
     p.y += delta;
     target.setLocation(p);
    }
   }
  }
 }
}
