/*
 * Menu action that opens a DiagramOptionsDialog on the diagram's DatabaseDiagramEditModel and
 * hands the dialog's result to the owning part.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

class ImportSchemaAction extends Action
{

    ImportSchemaAction(DatabaseDiagramPart part, String label)
    {
    	super(label);
    	this.owner = part;
    }

    public void run()
    {
        DatabaseDiagramEditModel model = (DatabaseDiagramEditModel)owner.getEditPartModel();
        Shell shell = UMLPlugin.getShell();
        DiagramOptionsDialog dialog = new DiagramOptionsDialog(shell, model);
        // On OK, the dialog result goes to setTarget, which acts only on a package-name
        // PropertyChangeEvent.
        int i = dialog.open();
        // Return code 0 is Window.OK. On cancel nothing is passed on, and unlike the sibling
        // actions, reset is not called on either path.
        if(i == 0)
        	owner.setTarget(dialog.getCommand());
    }
    
    final DatabaseDiagramPart owner;
}
