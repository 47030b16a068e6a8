/*
 * Edits an actor on a diagram through text dialogs opened on the active workbench window's shell.
 * Both accepts and clearState build the same kind of dialog, passing the negation of canEdit() as
 * its last argument. Each writes the entered text into the actor's display name only when the
 * dialog closes with OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;

public class ActorEditor extends DependencyWireAdapter implements NameProvider {

	public ActorEditor(ActorEditModel model, String diagramName,
			IProject project, EditContext context) {
			super(model, diagramName, project, context);
	}

	public ActorEditor(ActorEditModel model, Classifier element,
			IProject project, EditContext context) {
			super(model, element, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel newModel) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The offered newModel is not read. On OK, the current edit model is renamed and true is
		// returned; on cancel, nothing changes and false is returned.
		TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), Messages.getMessage(450), Messages.getMessage(451), Messages.getMessage(519), ! canEdit());
		if (dialog.open() == Window.OK) {
			((ActorEditModel) getEditModel()).setDisplayName2(dialog.getText());
			return true;
		}
		return false;
	}

	@Override
	public void clearState() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), Messages.getMessage(517), Messages.getMessage(518), Messages.getMessage(519), ! canEdit());
		ActorEditModel model = ((ActorEditModel) getEditModel());
		// The dialog is prefilled with the current actor name, so confirming without typing keeps
		// that name.
		dialog.setText(model.getActorName());
		if (dialog.open() == Window.OK) {
			model.setDisplayName2(dialog.getText());
			// The model is enabled only on OK, after its display name is set.
			model.enable();
		}
		
	}

	public String addAdapter() {
		// Always returns null.
		return null;
	}
	
}
