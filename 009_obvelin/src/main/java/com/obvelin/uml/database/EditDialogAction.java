package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class EditDialogAction extends Action
{

    EditDialogAction(DatabaseDiagramPart databasediagrampart, String s, ImageDescriptor imagedescriptor)
    {
        super(s, imagedescriptor);
    	this.owner = databasediagrampart;
    }

    public void run()
    {
        DatabaseDiagramEditModel databasediagrameditmodel = (DatabaseDiagramEditModel)owner.getEditPart().getModel();
        DatabaseSchemaDialog databaseschemadialog = new DatabaseSchemaDialog(databasediagrameditmodel);
        int i = databaseschemadialog.open();
        // A command runs only on OK and only when the dialog produced one.
        if (i == 0) {
			Command command = databaseschemadialog.getCommand();
			if (command != null)
				owner.executeCommand(command);
		}
        // The diagram is refreshed whether the dialog was accepted or cancelled.
        owner.reset();
    }

    final DatabaseDiagramPart owner;
}
