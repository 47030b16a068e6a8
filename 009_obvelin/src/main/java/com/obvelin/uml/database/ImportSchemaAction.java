package com.obvelin.uml.database;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

class ImportSchemaAction extends Action
{

    ImportSchemaAction(DatabaseDiagramPart databasediagrampart, String label)
    {
    	super(label);
    	this.owner = databasediagrampart;
    }

    public void run()
    {
        DatabaseDiagramEditModel model = (DatabaseDiagramEditModel)owner.getModel2();
        Shell shell = UMLPlugin.getShell();
        DiagramOptionsDialog diagramoptionsdialog = new DiagramOptionsDialog(shell, model);
        // On OK, the dialog result goes to setTarget, which acts only on a package-name
        // PropertyChangeEvent.
        int i = diagramoptionsdialog.open();
        if(i == 0)
        	owner.setTarget(diagramoptionsdialog.getCommand());
    }
    
    final DatabaseDiagramPart owner;
}
