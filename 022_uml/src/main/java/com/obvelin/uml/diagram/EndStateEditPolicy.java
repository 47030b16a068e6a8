/*
 * State item editor for an end state that accepts any target and, on clearState, lets the user
 * edit the item's action name in a text dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class EndStateEditPolicy extends EndStateEditPolicyBase implements
		EditModelView {

	public EndStateEditPolicy(EndEditModel discriptor, String fileName,
			IProject project, EditContext context) {
		super(discriptor, fileName, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel targetModel) {
		return true;
	}

	@Override
	public void clearState() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String msg1 = Messages.getMessage(700);
		String msg = Messages.getMessage(701);
		String msg2 = Messages.getMessage(702);
		StateItemEditModel model = getStateItemModel();
		// The dialog is read-only when the item is.
		boolean value = model.isReadOnly();
		TextInputDialog dialog = new TextInputDialog(workbench
				.getActiveWorkbenchWindow().getShell(), msg1, msg, msg2, value);
		dialog.setText(model.getActionName());
		// Only a return code of 0 stores the entered text as the action name and enables the
		// model; any other result leaves the model unchanged.
		int open = dialog.open();
		if (open == 0) {
			model.setActionName(dialog.getText());
			model.enable();
		}
	}

}
