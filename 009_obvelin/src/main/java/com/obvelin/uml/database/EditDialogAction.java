/*
 * Menu action that opens a DatabaseSchemaDialog on the diagram's model and, on OK, runs the
 * command the dialog produces.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class EditDialogAction extends Action
{

    EditDialogAction(DatabaseDiagramPart part, String text, ImageDescriptor image)
    {
        super(text, image);
    	this.owner = part;
    }

    public void run()
    {
        DatabaseDiagramEditModel model = (DatabaseDiagramEditModel)owner.getEditPart().getModel();
        DatabaseSchemaDialog dialog = new DatabaseSchemaDialog(model);
        int i = dialog.open();
        // 0 is Window.OK. A cancelled dialog or a null command executes nothing, and reset runs in
        // either case.
        if (i == 0) {
			Command command = dialog.getCommand();
			if (command != null)
				owner.executeCommand(command);
		}
        owner.reset();
    }

    final DatabaseDiagramPart owner;
}
