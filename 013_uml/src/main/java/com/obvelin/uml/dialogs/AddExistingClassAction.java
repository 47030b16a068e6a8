/*
 * Adds an existing EClass from the model to a schema diagram. execute reads the cursor position
 * and asks the user for a class via selectClass. It refuses, with an optional error dialog, when
 * the class or its outermost containing classifier already has a model on the diagram. Otherwise
 * it runs AddClassifierCommand2 for the outermost classifier on the viewer's command stack.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

class AddExistingClassAction extends EditPartAction {
	final CreateElementActionGroup group;

    AddExistingClassAction(CreateElementActionGroup group) {
        this.group = group;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_ADD_CLASS;
    }

    @Override
    public String getText(){
        return Messages.getString(1429);
    }
    
    @Override
    public void execute() {
        // The cursor position is taken before the selection dialog opens and is converted from
        // display to viewer-control coordinates, so the new figure is placed where the cursor was
        // when the action ran, not where the dialog was closed.
        EditPartViewer viewer = (GraphicalViewer)editPart.getRoot().getViewer();
        Control conrol = viewer.getControl();
        Point cursor = Display.getCurrent().getCursorLocation();
        Point point = conrol.toControl(cursor);
        
        SchemaEditModel model = (SchemaEditModel) editPart.getModel();
        EClass selectClass = selectClass();
        if (selectClass == null) {
            return;
        }
       
        if (model.findClassifierModel(selectClass) != null) {
            // When the error-dialog preference is off, both refusals return silently and nothing
            // is added.
            if (UMLPreferences.isErrorDialogEnabled()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
    					 .getShell(), Messages.getString(179), Messages.bind(180, selectClass.getName()));
            }
            return;
        }
        
        // The chosen class is not added on its own: its outermost containing classifier is looked
        // up, checked and added instead.
        EClassifier topClassifier = DiagramResourceHelper.getOutermostClassifier((EClassifier) selectClass);
        if (model.findClassifierModel(topClassifier) != null) {
           if (UMLPreferences.isErrorDialogEnabled()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench()
                     .getActiveWorkbenchWindow().getShell(), Messages.getString(179), Messages.bind(178, selectClass.getName(), topClassifier.getName()));
            }
            return;
        
        }
        // Going through the edit domain's command stack makes the addition an undoable step of the
        // editor.
        viewer.getEditDomain().getCommandStack().execute(new AddClassifierCommand2(model, topClassifier, point));
    }
 
    
    /**
     * prompt the user to select a class
     */
    private EClass selectClass() {
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		GraphicalEditModel editModel = (GraphicalEditModel)editPart.getModel();
		ModelElementSelectionDialog dialog = new ModelElementSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), editModel);
		     	
		// Cancel, or a first result that is not an EClass, yields null, and execute then returns
		// without doing anything.
		if(dialog.open() == IDialogConstants.OK_ID && dialog.getFirstResult() instanceof EClass){
			EClass clazz = (EClass)dialog.getFirstResult();
			return clazz;	
		}      	
     return null;	
    }

}
