/*
 * Editor for a history pseudostate edit model. When asked whether to accept a new parent, it shows
 * a message dialog with a checkbox seeded from the model's canUndo flag. Confirming stores the
 * checkbox state back into the model and accepts; any other result refuses. clearState reuses this
 * dialog and refreshes the edit model only when it is accepted.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Pseudostate;

public class HistoryEditAction extends AbstractStateItemEditor implements EditorMarker
{
	public HistoryEditAction(HistoryEditModel editModel, String kind, IProject project, EditContext controller)
	{
		super(editModel, kind, project, controller);
	}

	public HistoryEditAction(HistoryEditModel editModel, Pseudostate pseudostate, IProject project, EditContext controller)
	{
		super(editModel, pseudostate, project, controller);
	}

	@Override
	public boolean accepts(GraphicalEditModel newParent)
	{
		final IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		final String title = Messages.getMessage(707);
		final String message = Messages.getMessage(708);
		final String toggleState = Messages.getMessage(712);
		boolean isShow = canEdit();
		CheckboxMessageDialog dialog = new CheckboxMessageDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message, toggleState, isShow);

		HistoryEditModel editModel = (HistoryEditModel) getEditModel();
		dialog.setChecked(editModel.canUndo());
		int returnCode = dialog.open();
		// Return code 0 is JFace's Window.OK. Any other button or closing the dialog leaves the
		// model unchanged.
		if (returnCode == 0)
		{
			editModel.setCanUndo(dialog.isChecked());
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void clearState()
	{
		if (accepts(getEditModel().getParent()))
		{
			getEditModel().refresh();
		}
	}

}
