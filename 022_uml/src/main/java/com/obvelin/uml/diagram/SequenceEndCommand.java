/*
 * Sets or restores the text behind one label of a sequence end, choosing the target by which of
 * the end's three labels the inherited model equals. execute writes label, and undo writes back
 * description, which the constructor sets from its text. Both then refresh that model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceEndCommand extends CollaborationCommand {
	private SequenceEndEditModel endModel;

	public SequenceEndCommand(SequenceEndEditModel afterEnd, String text) {
		endModel = afterEnd;
		description = text;

	}

	@Override
	public void execute() {
		// The name label updates both the parent message's signature and this end's guard, so the
		// end's parent must be a SequenceMessageEditModel.
		if (model.equals(endModel.getNameLabel())) {
			((SequenceMessageEditModel) endModel.getParent()).setSignature(label);
			endModel.setGuard(label);
		} else if (model.equals(endModel.getMessageLabel())) {
			endModel.setMessageText(label);
		} else if (model.equals(endModel.getReturnLabel())) {
			endModel.setSignature(label);
		} else {
			// A model that matches none of the three labels makes the command fail instead of
			// doing nothing.
			throw new IllegalStateException();
		}
		model.refresh();
	}

	@Override
	public void undo() {
		if (model.equals(endModel.getNameLabel())) {
			((SequenceMessageEditModel) endModel.getParent()).setSignature(description);
			endModel.setGuard(description);
		} else if (model.equals(endModel.getMessageLabel())) {
			endModel.setMessageText(description);
		} else if (model.equals(endModel.getReturnLabel())) {
			endModel.setSignature(description);
		} else {
			throw new IllegalStateException();
		}
		model.refresh();
	}
}
