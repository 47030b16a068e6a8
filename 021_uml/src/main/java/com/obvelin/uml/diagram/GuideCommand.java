package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import org.eclipse.gef.commands.Command;

/**
 * A command to move a guide.
 */
public abstract class GuideCommand extends Command {
	/**
	 * The from values are recorded by execute, and the to values are set by setTarget.
	 */
	private Guide fromGuide, toGuide;

	private int fromIndex, toIndex;

	private boolean horizontal;

	/**
	 * Constructor for a new GuideCommand
	 * 
	 * @param horizontal
	 *            indicates if this is a horizontal or vertical guide
	 */
	public GuideCommand(boolean horizontal) {
		super(Messages.getString(1081));
		this.horizontal = horizontal;
	}

	/**
	 * Moves a guide.
	 * 
	 * @param from
	 *            the guide to move from
	 * @param to
	 *            the guide to move to
	 * @param index
	 *            the index to move to
	 */
	public void moveGuide(Guide from, Guide to, int index) {
		// Detach is skipped when source and target are the same guide, so attach receives a model
		// that is still attached.
		if (from != null && from != to) {
			from.removeModel(getModel());
		}
		// A null target leaves the model on no guide of this orientation.
		if (to != null) {
			to.setPositionFor(getModel(), index);
		}
	}

	/**
	 * Remembers the current guide of the model and moves it to the target.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		GraphicalEditModel model = getModel();
		// Only the guide of the constructor's orientation is recorded. Without one, fromIndex
		// keeps its previous value, which is 0 on the first run.
		fromGuide = horizontal ? model.getHorizontalGuide() : model.getVerticalGuide();
		if (fromGuide != null) {
			fromIndex = fromGuide.getPositionFor(model);
		}
		redo();
	}

	/**
	 * Returns the model this command operates in.
	 * 
	 * @return the model
	 */
	public abstract GraphicalEditModel getModel();

	/**
	 * Moves the model to the target guide again.
	 * 
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		moveGuide(fromGuide, toGuide, toIndex);
	}

	/**
	 * Set the target guide and index to move to.
	 * 
	 * @param guide
	 *            the guide to move to
	 * @param index
	 *            the index to move to
	 */
	public void setTarget(Guide guide, int index) {
		// Call this before execute. Otherwise toGuide is null, and execute only detaches the
		// model.
		toGuide = guide;
		toIndex = index;
	}

	/**
	 * Moves the model back to its previous guide.
	 * 
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Source and target swap roles, so the model returns to its original index.
		moveGuide(toGuide, fromGuide, fromIndex);
	}

}
