/*
 * Adapter for a component interface edit model that asks the user for its icon path in a text
 * dialog. accepts runs the prompt with the first set of messages and reports whether the user
 * confirmed. clearState runs it with the second set and ignores the result.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;

public class InterfaceEditModelInitializer extends DependencyWireAdapter
		implements ElementHandle {

    public InterfaceEditModelInitializer(ComponentInterfaceEditModel editModel, String bindingName, IProject project, EditContext diagramContext) {
        super(editModel, bindingName, project, diagramContext);
    }

    public InterfaceEditModelInitializer(ComponentInterfaceEditModel editModel, NamedElement bindingElement, IProject project, EditContext diagramContext) {
        super(editModel, bindingElement, project, diagramContext);
    }

	/**
	 * Prompts for the value; returns true if the dialog was confirmed.
	 */
    @Override
    public boolean accepts(GraphicalEditModel model) {
        return promptForName(true);
    }

    public boolean promptForName(boolean setName) {
        // The edit model must be a ComponentInterfaceEditModel, or this cast throws
        // ClassCastException.
        ComponentInterfaceEditModel ciem = (ComponentInterfaceEditModel) getEditModel();
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = null;
        String message = null;
        if (setName) {
            title = Messages.getMessage(793);
            message = Messages.getMessage(794);
            Messages.getMessage(889);
        } else {
            title = Messages.getMessage(809);
            message = Messages.getMessage(810);
            Messages.getMessage(885);
        }
        // The dialog opens on the active workbench window's shell; the final argument is true when
        // the edit model is not hidden.
        TextInputDialog dlg = new TextInputDialog(workbench
                .getActiveWorkbenchWindow().getShell(), title, message,
                Messages.getMessage(811), !getEditModel().isHidden());
        // Prefilling with the current icon path means that confirming without edits keeps it.
        dlg.setText(ciem.getIconPath());
        if (dlg.open() == IDialogConstants.OK_ID) {
        	// Only OK replaces the icon path and enables the edit model; cancel leaves both
        	// untouched and returns false.
        	ciem.setIconPath(dlg.getText());
            getEditModel().enable();
            return true;
        }

        return false;
    }

	/**
	 * Prompts again using the alternative set of messages.
	 */
	@Override
	public void clearState() {
		promptForName(false);
	}
}
