/*
 * Undoable command that relabels a sequence item. execute saves the old label in description
 * before setting name, undo puts it back, and the item is refreshed each time.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

public class SequenceItemCommand extends AbstractGraphicalCommand {
	public static final AbstractGraphicalCommand INSTANCE = new SequenceItemCommand();

	public void execute() {
		SequenceItemEditModel item = (SequenceItemEditModel) model;
		// The old label is saved before it is overwritten, so undo has it to restore.
		description = item.getLabel();
		item.setLabel(name);
		item.refresh();
	}

	public void undo() {
		SequenceItemEditModel item = (SequenceItemEditModel) model;
		item.setLabel(description);
		item.refresh();
	}
}
