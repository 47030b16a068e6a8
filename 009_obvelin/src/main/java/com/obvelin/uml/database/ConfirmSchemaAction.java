/*
 * Menu action that refreshes the diagram's source database schema, asking the user to confirm
 * first when the diagram has unsaved edits.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

class ConfirmSchemaAction extends Action
{
	
	ConfirmSchemaAction(DatabaseDiagramPart part, String text, ImageDescriptor image)
    {
    	super(text, image);
    	this.owner = part;
	}

	public void run()
    {
		// Both casts require the owner's edit part model to be a DiagramEditModel whose source
		// object is a DatabaseSchema; any other type throws ClassCastException.
		DiagramEditModel editmodel = (DiagramEditModel)owner.getEditPart().getModel();
        DatabaseSchema schema = (DatabaseSchema)editmodel.getSourceObject();
        if(editmodel.isDirty())
        {
            Shell shell = UMLPlugin.getShell();
            // The refresh runs only if the user confirms; cancelling leaves the schema and the
            // dirty edits untouched.
            if(MessageDialog.openConfirm(shell, Messages2.getString(556) , Messages2.getString(557) ))
            	schema.refresh(true);
        } else
        {
        	schema.refresh(true);
        }
        owner.reset();
	}
	
	final DatabaseDiagramPart owner;

}
