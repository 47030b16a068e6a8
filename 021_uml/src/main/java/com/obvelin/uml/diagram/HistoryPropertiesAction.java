/*
 * An editor action for history elements that shows a checkbox dialog bound to the model's canUndo
 * flag and writes the choice back only when the user confirms with OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;

public class HistoryPropertiesAction extends AbstractStateItemEditor implements
		IHistoryEditPart {
	public HistoryPropertiesAction(HistoryEditModel historyEditModel,
			String policy, IProject project, EditContext diagramType) {
		super(historyEditModel, policy, project, diagramType);
	}

	public boolean accepts(GraphicalEditModel currentModel) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String caption = Messages.getString(707);
		String notice = Messages.getString(708);
		String helpSite = Messages.getString(712);
		// The final argument is true only when the model is not read-only.
		CheckboxMessageDialog dialog = new CheckboxMessageDialog(workbench.getActiveWorkbenchWindow().getShell(),
				caption, notice, helpSite, !getEditModel().isReadOnly());
		HistoryEditModel ememodel = (HistoryEditModel) getEditModel();
		boolean response = ememodel.canUndo();
		// The checkbox starts from the model's current canUndo value, so confirming without a
		// change rewrites the same value.
		dialog.setChecked(response);
		if (dialog.open() == IDialogConstants.OK_ID) {
			response = dialog.isChecked();
			ememodel.setCanUndo(response);
		} else {
			// Cancelling leaves canUndo untouched and reports false.
			return false;
		}
		return true;
	}

	public void clearState() {
		// The model is refreshed only after the user confirms the dialog.
		if (accepts(getEditModel().getParent())) {
			getEditModel().refresh();
		}
	}
}
