/*
 * Editor item for a fork/join pseudostate, built either from a label or around an existing
 * Pseudostate. It accepts any graphical edit model. clearState opens a dialog for the item's name
 * and orientation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Pseudostate;

public class ForkJoinAction extends AbstractStateItemEditor implements ForkJoinActionContract {

	public ForkJoinAction(ForkJoinEditModel model, String label, IProject project, EditContext context) {
		super(model, label, project, context);
	}
	
	public ForkJoinAction(final ForkJoinEditModel model, Pseudostate delegate, IProject project, EditContext context) {
		super(model, delegate, project, context);
	}
	
	@Override
	public boolean accepts(GraphicalEditModel model) {
		// No model is rejected.
		return true;
	}
	
	@Override
	public void clearState() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getMessage(703);
		String description = Messages.getMessage(704);
		// The dialog edits the model returned by addAdapter; it is opened with message texts 703
		// and 704 on the active workbench window's shell.
		ForkJoinEditModel editModel = (ForkJoinEditModel) addAdapter();
		NameOrientationDialog dialog = new NameOrientationDialog(wb.getActiveWorkbenchWindow().getShell(), title,
				description, editModel);
		dialog.open();
	}
}
