/*
 * An undoable command that shifts a guide's offset by delta and moves each model attached to the
 * guide by the same amount. A visible guide moves models along y; otherwise they move along x.
 * undo subtracts delta along the axis chosen by the same test, so the two calls cancel only if the
 * guide's visibility is unchanged between them.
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
		super(Messages.getMessage(1080));
		this.guide = guide;
		this.delta = delta;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute() {
		guide.setOffset(guide.getOffset() + delta);

		Iterator iter = guide.getModels().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel editModel = (GraphicalEditModel) iter.next();
			// The copy is changed and then passed to setLocation. For example, (10, 20) with delta
			// 5 on a visible guide becomes (10, 25).
			Point location = editModel.getLocation2().getCopy();
			if (guide.isVisible()) {
				location.y += delta;
			} else {
				location.x += delta;
			}
			editModel.setLocation(location);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void undo() {
		guide.setOffset(guide.getOffset() - delta);

		Iterator iter = guide.getModels().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel editModel = (GraphicalEditModel) iter.next();
			Point location = editModel.getLocation2().getCopy();
			if (guide.isVisible()) {
				location.y -= delta;
			} else {
				location.x -= delta;
			}
			editModel.setLocation(location);
		}
	}
}
