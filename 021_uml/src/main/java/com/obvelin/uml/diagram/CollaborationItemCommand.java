/*
 * Swaps a collaboration item's description for the command's name as an undoable edit, and puts
 * the saved text back on undo, refreshing the edit model each time.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel;

public class CollaborationItemCommand extends AbstractGraphicalCommand
{
	public static final AbstractGraphicalCommand instance = new CollaborationItemCommand();

	public void execute()
	{
		CollaborationItemEditModel editModel = (CollaborationItemEditModel)this.model;
		// The old text is stored on this shared instance, so undo can only restore what the most
		// recent execute replaced.
		description = editModel.getDescription();
		editModel.setDescription(this.name);
		editModel.refresh();
	}

	public void undo()
	{
		CollaborationItemEditModel editModel = (CollaborationItemEditModel)this.model;
		editModel.setDescription(description);
		editModel.refresh();
	}
}
