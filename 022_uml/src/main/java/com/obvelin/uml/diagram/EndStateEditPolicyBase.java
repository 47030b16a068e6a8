/*
 * Node edit part for a state item whose promptText opens a text dialog on the active workbench
 * window's shell, prefilled with the state's current action name. On OK, it stores the entered
 * text as the action name, refreshes the model and returns true. On cancel, it leaves the model
 * unchanged and returns false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

/**
 * Base for state item nodes that prompt the user for the action name of the state.
 */
public abstract class EndStateEditPolicyBase extends NodeEditPartBase implements DiagramPreferenceMarker {
	
	public EndStateEditPolicyBase(SchemaEditModel schemaModel, String name, IProject project, EditContext context) {
		super(schemaModel, name, project, context);
	}

	public StateItemEditModel getStateItemModel() 
	{
		// Assumes the schema model given to the constructor is a StateItemEditModel; any other
		// model makes this cast throw ClassCastException.
		return (StateItemEditModel)schemaModel;
	}

	public boolean promptText(String title, String message, String initialValue) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StateItemEditModel stateModel = getStateItemModel();
		TextInputDialog dialog = new TextInputDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				title, message,
				initialValue, !stateModel.isHidden());
		dialog.setText(stateModel.getActionName());
		if (dialog.open() == Window.OK) {
			stateModel.setActionName(dialog.getText());
			stateModel.refresh();
			return true;
		}
		return false;
	}

}
