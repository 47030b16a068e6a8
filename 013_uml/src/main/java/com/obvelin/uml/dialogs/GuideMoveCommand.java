/*
 * Undoable move of an edit model from the guide it is attached to on one axis to another guide at
 * a given position. setGuide must be called before execute, and execute records the current guide
 * and position so that undo can move the model back.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.gef.commands.Command;

public abstract class GuideMoveCommand extends Command {
	private boolean horizontal;
	private Guide modelGuide;
	private Guide guide;
	private int previousPosition;
	private int position;

	public GuideMoveCommand(boolean isHorizontal) {
		super(Messages.getString(1081));
		this.horizontal = isHorizontal;
	}

	protected void moveGuide(Guide oldGuide, Guide newGuide, int newPosition) {
		// Detaching is skipped when both guides are the same, so a move along one guide only
		// updates the position; a null new guide leaves the model detached.
		if (oldGuide != null && oldGuide != newGuide) {
			oldGuide.removeModel(getEditModel());
		}
		if (newGuide != null) {
			newGuide.setPositionFor(getEditModel(), newPosition);
		}
	}

	@Override
	public void execute() {
		GraphicalEditModel owner = getEditModel();
		modelGuide = horizontal ? owner.getHorizontalGuide() : owner.getVerticalGuide();
		if (modelGuide != null) {
			previousPosition = modelGuide.getPositionFor(owner);
		}
		redo();
	}

	protected abstract GraphicalEditModel getEditModel();

	@Override
	public void redo() {
		moveGuide(modelGuide, guide, position);
	}

	public void setGuide(Guide guide, int position) {
		this.guide = guide;
		this.position = position;
	}

	@Override
	public void undo() {
		moveGuide(guide, modelGuide, previousPosition);
	}

}
