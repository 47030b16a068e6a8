/*
 * Shifts a guide's offset by delta and moves each edit model attached to it by the same amount, so
 * aligned models follow the guide; undo applies the negative delta.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Moves a {@link com.obvelin.uml.ui.editors.editmodel.board.Guide}.
 * 
 */
public class MoveGuideCommand extends Command {

	private Guide guide;
	private int delta;

	public MoveGuideCommand(Guide guide, int delta) {
		super(Messages.getString(1080));
		this.guide = guide;
		this.delta = delta;
	}

	@Override
	public void execute() {
		guide.setOffset(guide.getOffset() + delta);
		for (Iterator iter = guide.getModels().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			Point p = element.getLocation2().getCopy();
			// The axis is chosen by isVisible: when it returns true the y coordinate moves,
			// otherwise x. With delta 5, a model at (10, 20) goes to (10, 25) or to (15, 20).
			if (guide.isVisible())
				p.y = p.y + delta;
			else
				p.x = p.x + delta;
			element.setLocation(p);
		}
	}

	@Override
	public void undo() {
		guide.setOffset(guide.getOffset() - delta);
		for (Iterator iter = guide.getModels().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			Point p = element.getLocation2().getCopy();
			if (guide.isVisible())
				p.y = p.y - delta;
			else
				p.x = p.x - delta;
			element.setLocation(p);
		}
	}
}
