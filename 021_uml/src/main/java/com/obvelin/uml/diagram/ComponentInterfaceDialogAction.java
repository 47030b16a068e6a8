/*
 * An edit part for component interfaces that edits the model's icon path through a text input
 * dialog, both when accepts is called and when clearState runs; only an OK result writes the new
 * text back and refreshes the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;

public class ComponentInterfaceDialogAction extends DependencyWireAdapter
		implements IComponentInterfaceEditPart {

	public ComponentInterfaceDialogAction(ComponentInterfaceEditModel model,
			String aNamespace, IProject projectOrName, EditContext context) {
		super(model, aNamespace, projectOrName, context);
	}

	public ComponentInterfaceDialogAction(ComponentInterfaceEditModel model,
			NamedElement modelElement, IProject projectOrName,
			EditContext context) {
		super(model, modelElement, projectOrName, context);
	}

	/**
	 * The argument is not read; the result is whether the user confirmed the dialog, so a
	 * cancelled dialog makes accepts return false.
	 */
	public boolean accepts(GraphicalEditModel semanticModel) {
		return showNameDialog(true);
	}

	/**
	 * The flag picks the message set: true when called from accepts, false from
	 * clearState. Returns true only on OK. Only then is the icon path written and the model
	 * refreshed; on cancel the model is left untouched.
	 */
	public boolean showNameDialog(boolean isDestributIntoAll) {

		ComponentInterfaceEditModel model = (ComponentInterfaceEditModel) this.getEditModel();
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = null;
		String msg = null;
		String legend = null;
		String question = null;

		// The two message sets differ in title, message and legend keys; the question key is the
		// same in both branches.
		if (isDestributIntoAll) {
			title = Messages.getString(793);
			msg = Messages.getString(794);
			legend = Messages.getString(889);
			question = Messages.getString(811);
		} else {
			title = Messages.getString(809);
			msg = Messages.getString(810);
			legend = Messages.getString(885);
			question = Messages.getString(811);
		}

		// The last argument is true only when the edit model is not read-only.
		TextInputDialog dialog = new TextInputDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, msg, question,
				!getEditModel().isReadOnly());
		// The dialog starts with the current icon path, so pressing OK unchanged writes back the
		// same value and still refreshes.
		dialog.setText(model.getIconPath());
		if (dialog.open() == Dialog.OK) {
			model.setIconPath(dialog.getText());
			getEditModel().refresh();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void clearState() {
		// The dialog result is ignored here; a cancel simply leaves the model as it was.
		showNameDialog(false);
	}
}
