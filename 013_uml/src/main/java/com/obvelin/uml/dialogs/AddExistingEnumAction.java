/*
 * Adds an existing EEnum to a schema diagram. The enum is chosen in a ModelDiagramSelectionDialog.
 * If neither the enum nor its outermost containing classifier has a model on the diagram yet,
 * AddClassifierCommand2 adds that outermost classifier at the cursor position captured before the
 * dialog opened. Each refusal shows an error dialog only when the error-dialog preference is
 * enabled.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

class AddExistingEnumAction extends EditPartAction {
	final CreateElementActionGroup group;

    AddExistingEnumAction(CreateElementActionGroup group) {
        this.group = group;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_ADD_ENUM;
    }

    @Override
    public String getText(){
        return Messages.getString(1431);
    }
    
    @Override
    public void execute() {
    	// Display.getCurrent returns null off the UI thread, so execute expects to run on the UI
    	// thread.
    	EditPartViewer viewer = (GraphicalViewer)editPart.getRoot().getViewer();
        Control conrol = viewer.getControl();
        Point cursor = Display.getCurrent().getCursorLocation();
        Point point = conrol.toControl(cursor);
        
        SchemaEditModel model = (SchemaEditModel) editPart.getModel();
        EEnum selectEnum = selectEnum();
        if (selectEnum == null) {
            return;
        }
       
        // Example: picking an enum that is already on the diagram stops here with message 180, and
        // nothing is added.
        if (model.findClassifierModel(selectEnum) != null) {
            if (UMLPreferences.isErrorDialogEnabled()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench()
    					 .getActiveWorkbenchWindow().getShell(), Messages.getString(179), Messages.bind(180, selectEnum.getName()));
            }
            return;
        }
        
        EClassifier topClassifier = DiagramResourceHelper.getOutermostClassifier(selectEnum);
        // The enum itself is absent, but the container is what the command adds, so the container
        // must be absent as well.
        if (model.findClassifierModel(topClassifier) != null) {
            if (UMLPreferences.isErrorDialogEnabled()) {
                MessageDialog.openError(UMLPlugin.getDefault().getWorkbench()
                           .getActiveWorkbenchWindow().getShell(), Messages.getString(179), Messages.bind(178, selectEnum.getName(), topClassifier.getName()));
            }
            return;
        
        }
        // Nothing is modified unless every check passes, and the command stack records the change
        // for undo.
        viewer.getEditDomain().getCommandStack().execute(new AddClassifierCommand2(model, topClassifier, point));
    }

    /**
     * Returns null on cancel or when the first result is not an EEnum.
     */
    private EEnum selectEnum() {
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		GraphicalEditModel editModel = (GraphicalEditModel)editPart.getModel();
		ModelDiagramSelectionDialog dialog = new ModelDiagramSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), editModel);
		     	
		// The instanceof test also guards the cast below; any other kind of result counts as no
		// selection.
		if(dialog.open() == IDialogConstants.OK_ID && dialog.getFirstResult() instanceof EEnum){
			EEnum clazz = (EEnum)dialog.getFirstResult();
			return clazz;	
		}      	
     return null;	
    }

}
