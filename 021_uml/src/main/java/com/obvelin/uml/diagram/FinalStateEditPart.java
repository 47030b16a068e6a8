/*
 * Editor for a final-state item that accepts connections from any source. clearState lets the user
 * edit an action name in a text input dialog. The dialog opens with the current action name from
 * the adapter model. On OK it writes the edited text back and enables the model; on cancel nothing
 * changes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.FinalState;

public class FinalStateEditPart extends AbstractStateItemEditor implements EditModelMarker4 {
    
	public FinalStateEditPart(EndEditModel model, String elementName, IProject javaProject, EditContext diagramContext) {
		super(model, elementName, javaProject,diagramContext);
	}
	
    public FinalStateEditPart(EndEditModel model, FinalState finalState, IProject javaProject, EditContext diagramContext) {
        super(model, finalState, javaProject,diagramContext);
    }

    public boolean accepts(GraphicalEditModel source){
    	// Returns true for every source, including null.
    	return true;
    }
    
    public void clearState(){
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		String dialogTitle = Messages.getString(700);
		String dialogMessage1 = Messages.getString(701);
		String dialogMessage2 = Messages.getString(702);
		
		StateItemEditModel sem = addAdapter();
		
		// The last argument is the model's hidden flag inverted, so a hidden item opens the dialog
		// with false.
		TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), dialogTitle,
				dialogMessage1, dialogMessage2, !sem.isHidden());
		
		dialog.setText(sem.getActionName());
		
		if (dialog.open() == Window.OK) {
			sem.setActionName(dialog.getText());
			sem.enable();
		}
    }

}
