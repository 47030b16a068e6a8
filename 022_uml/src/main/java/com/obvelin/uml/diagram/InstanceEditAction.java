/*
 * Edits an instance element on a diagram through an InstanceDialog. accepts opens the dialog for a
 * new instance, and clearState reopens it prefilled for an existing one and refreshes the model
 * when it is confirmed. A confirmed dialog writes the chosen name to the model title and binds the
 * chosen type as the element, while beginTask clears the comment when a qualified name is set but
 * no element is bound.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

/**
 * Edit logic for an instance, backed by an instance dialog.
 */
public class InstanceEditAction extends NodeEditPartBase implements JavaBindable {
	
    public InstanceEditAction(InstanceEditModel schemaModel, String label, IProject project, EditContext context) {
        super(schemaModel, label, project, context);
    }
    
    /**
     * Returns the name of the bound element, or an empty string if there is none.
     */
    public String getBindingName() {
        // The cast requires any bound element to be an ENamedElement.
        ENamedElement eModelObject =  (ENamedElement) getElement();
        return eModelObject == null ? "" : eModelObject.getName();
    }

    @Override
    public void beginTask(IProgressMonitor monitor) {
        super.beginTask(monitor);
    	// Runs after the superclass step, so it sees the element state that step left behind.
    	if(schemaModel.getQualifiedName() != null && getElement() == null){
    		schemaModel.setComment(null);
    	}
    }

    public String getBindingType() {
        throw new RuntimeException("not implemented yet");
    }
        
    private InstanceEditModel getInstanceModel() {
    	return (InstanceEditModel) getSchemaModel();
    }
    private boolean openInstanceDialog(final boolean firstTime, final EObject source) {
    	
    	InstanceEditModel model = getInstanceModel();
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		InstanceDialog dialog2 = new InstanceDialog(
			    wb.getActiveWorkbenchWindow().getShell(),
			    getProject(), source, firstTime);
        // Only an edit prefills the dialog; a proxy source object leaves the type unselected, and
        // any other source object is cast to EClass.
        if (!firstTime) {
            dialog2.setName(model.getTitle());
            EObject obj = (EObject) model.getSourceObject();
            dialog2.setSelectedType(!obj.eIsProxy() ? (EClass) obj : null);
        }
        // Cancelling leaves title and element untouched and returns false.
        if (dialog2.open() == Window.OK) {
        	model.setTitle(dialog2.getName());
        	setElement(dialog2.getSelectedType());
            return true;
        }		
		return false;
    }
    
	@Override
	public boolean accepts(GraphicalEditModel thisModel) {
		SchemaEditModel parentModel = (SchemaEditModel) thisModel;
		// The parent model's source object is the context given to the dialog, and the dialog's
		// outcome is returned as acceptance.
		boolean success = openInstanceDialog(true, (EObject)parentModel.getSourceObject());
		return success;
    }
    
	/**
	 * Reopens the instance dialog and refreshes the model if the dialog was confirmed.
	 */
	@Override
	public void clearState() {
		InstanceEditModel model = getInstanceModel();		
		if (openInstanceDialog(false, (EObject)((SchemaEditModel)model.getParent()).getSourceObject())) {
			model.refresh();			
		}		
	}
}
