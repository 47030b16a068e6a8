/*
 * Undoable GEF command that places a guide at a fixed offset on a ruler on execute and takes the
 * same guide off that ruler on undo.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.gef.commands.Command;

/**
 * Adds a Guide to either a horizontal or vertical {@link com.obvelin.uml.ui.editors.editmodel.board.Ruler}.
 * 
 */
public class AddRulerGuideCommand extends Command {

	private Guide guide;
	private Ruler ruler;
	private int position;

	public AddRulerGuideCommand(Ruler rulerModel, int position) {
		super(Messages.getString(1078));
		this.ruler = rulerModel;
		this.position = position;
	}

	@Override
	public boolean canUndo() {
		return true;
	}
	
	@Override
	public void execute() {
		// The guide is created only on the first run, so a redo after undo puts the same instance
		// back rather than a new one.
		if (guide == null)
			guide = BoardFactory.eINSTANCE.createGuide();
		guide.setOffset(position);
		ruler.addGuide(guide);
	}

	@Override
	public void undo() {
		ruler.removeGuide(guide);
	}
}
