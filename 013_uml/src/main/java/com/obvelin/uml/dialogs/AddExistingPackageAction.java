/*
 * Adds an existing EPackage to a schema diagram. execute captures the cursor point and lets the
 * user pick a package in a PackageSelectionDialog. It refuses the diagram's own package with an
 * optional error dialog. Otherwise it executes AddClassifierCommand2 for the chosen package at
 * that point.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

class AddExistingPackageAction extends EditPartAction{
	final CreateElementActionGroup group;

    AddExistingPackageAction(CreateElementActionGroup group) {
        this.group = group;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_ADD_PACKAGE;
    }

    @Override
    public String getText(){
        return Messages.getString(1423);
    }
    
    @Override
    public void execute() {
        EditPartViewer viewer = (GraphicalViewer)editPart.getRoot().getViewer();
        Control conrol = viewer.getControl();
        Point cursor = Display.getCurrent().getCursorLocation();
        Point point = conrol.toControl(cursor);
        
       SchemaEditModel model = (SchemaEditModel) editPart.getModel();
       EPackage selectPkg = null;
       IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
	   PackageSelectionDialog dialog = new PackageSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), (GraphicalEditModel)editPart.getModel());
       // On cancel selectPkg stays null, and the method returns at the null check below.
       if(dialog.open() == IDialogConstants.OK_ID){
           selectPkg = (EPackage)dialog.getFirstResult();
       }
       EPackage diagramPackage = ((ClassDiagramModel) model.getDiagram()).getDiagramPackage();
       if(selectPkg == null){ 
           return;
	   }
	   // the diagram's own package cannot be added to it
	   if(selectPkg.equals(diagramPackage)) {
		   if (UMLPreferences.isErrorDialogEnabled()) {
		       // Unlike the classifier actions, the error shell here comes from
		       // UMLPlugin.getActiveWorkbenchShell, and messages 22 and 23 name the diagram
		       // package.
		       MessageDialog.openError(UMLPlugin.getActiveWorkbenchShell(), Messages.getString(22), Messages.bind(23, diagramPackage.getName()));	
		   }
		   return ;
	   }
       // The package goes to the command as chosen, with no lookup of an outermost container.
       viewer.getEditDomain().getCommandStack().execute(new AddClassifierCommand2(model, selectPkg, point));
    }
	
}
