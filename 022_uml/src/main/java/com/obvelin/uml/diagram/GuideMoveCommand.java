/*
 * Abstract command that moves a graphical edit model between guides on one axis. Subclasses supply
 * the model through getEditModel, and callers set the target guide and position with
 * setPreviousGuide before execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.gef.commands.Command;

public abstract class GuideMoveCommand extends Command {
	private Guide previousGuide, guide;

	private boolean vertical;

	private int previousPosition, originalPosition;

	public GuideMoveCommand(boolean vertical) {
		super(Messages.getMessage(1081));
		this.vertical = vertical;
	}

	/**
	 * The model is detached from the old guide only when that guide differs from the new one, so
	 * moving along the same guide just updates the position. A null newGuide leaves the model
	 * attached to no guide.
	 */
	public void moveGuide(Guide guide, Guide newGuide, int newPosition) {
		if (guide != null && guide != newGuide) {
			guide.removeModel(getEditModel());
		}
		if (newGuide != null) {
			newGuide.setPositionFor(getEditModel(), newPosition);
		}
	}

	@Override
	public void execute() {
		// Captures the current guide and position when the command runs, so undo can later put the
		// model back there.
		GraphicalEditModel editModel = getEditModel();
		if (vertical) {
			guide = editModel.getVerticalGuide();
		} else {
			guide = editModel.getHorizontalGuide();
		}
		if (guide != null) {
			// With no current guide, originalPosition keeps its earlier value, which is 0 on a
			// fresh command.
			originalPosition = guide.getPositionFor(editModel);
		}
		redo();
	}

	public abstract GraphicalEditModel getEditModel();

	@Override
	public void redo() {
		moveGuide(guide, previousGuide, previousPosition);
	}

	public void setPreviousGuide(Guide guide, int position) {
		previousGuide = guide;
		previousPosition = position;
	}

	@Override
	public void undo() {
		moveGuide(previousGuide, guide, originalPosition);
	}
}
