/*
 * Editor action for an end edit model that lets the user edit the action name of the state item it
 * works on. Either constructor, one taking an element name and one taking a UML final state, hands
 * its arguments to AbstractStateItemEditor. clearState then opens a text input dialog on the
 * active workbench window and writes the result back only when the dialog is confirmed.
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

public class FinalStateEditAction extends AbstractStateItemEditor implements EditModelView {

	public FinalStateEditAction(EndEditModel endEditModel, String elementName, IProject project, EditContext diagramContext) {
		super(endEditModel, elementName, project, diagramContext);
	}

	public FinalStateEditAction(EndEditModel model, FinalState finalState, IProject project, EditContext context) {
		super(model, finalState, project, context);
	}

	/**
	 * Every graphical edit model is accepted; no type check is made.
	 */
	@Override
	public boolean accepts(GraphicalEditModel model) {
		return true;
	}

	@Override
	public void clearState() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getMessage(700);
		String message = Messages.getMessage(701);
		String textLabel = Messages.getMessage(702);
		StateItemEditModel stateItem = addAdapter();
		// The dialog starts with the item's current action name, and its last argument is true
		// exactly when the state item is not hidden.
		TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message, textLabel, !stateItem.isHidden());
		dialog.setText(stateItem.getActionName());
		// Cancel leaves the name untouched; on OK the new text is stored first and the item is
		// then enabled.
		if (dialog.open() == Window.OK) {
			stateItem.setActionName(dialog.getText());
			stateItem.enable();
		}
	}
}
