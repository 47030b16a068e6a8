/*
 * Undoable shift of a guide's position by delta that moves each attached part by the same amount
 * on one axis; undo subtracts delta the same way.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class MoveGuideCommand extends Command {

  private int delta;

  private Guide guide;

  public MoveGuideCommand(Guide guide, int delta) {
    super(Messages.getString(1080));
    this.guide = guide;
    this.delta = delta;
  }

  public void execute() {
    guide.setPosition(guide.getPosition() + delta);
    for (Iterator iter = guide.getAttachedParts().iterator(); iter.hasNext();) {
      GraphicalEditModel part = (GraphicalEditModel) iter.next();
      // The location is copied so the part's own Point is unchanged until setLocation gets the new
      // one. A horizontal guide moves parts in y: with delta 10, a part at (5, 40) goes to (5,
      // 50).
      Point p = part.getLocation().getCopy();
      if (guide.isHorizontal())
        p.y += delta;
      else
        p.x += delta;
      part.setLocation(p);
    }
  }

  public void undo() {
    guide.setPosition(guide.getPosition() - delta);
    for (Iterator iter = guide.getAttachedParts().iterator(); iter.hasNext();) {
      GraphicalEditModel part = (GraphicalEditModel) iter.next();
      Object constraint = part.getLocation().getCopy();
      if (guide.isHorizontal())
        ((Point) constraint).y -= delta;
      else
        ((Point) constraint).x -= delta;
      part.setLocation((Point) constraint);
    }
  }

}
