/*
 * State-item editor for history pseudostates that edits the history state list of a history model
 * through a dialog. apply opens the dialog and commits the state model only when the user
 * confirms. A cancelled dialog changes nothing and commits nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Pseudostate;

public class HistoryStateCommand extends AbstractStateItemEditor implements IHistoryEditPart {

	public HistoryStateCommand(HistoryEditModel editModel, String historyType, IProject iProject, EditContext factory) {
		super(editModel, historyType, iProject, factory);
	}

	public HistoryStateCommand(final HistoryEditModel historyModel, Pseudostate pseado, final IProject iProject,
			EditContext factory) {
		super(historyModel, pseado, iProject, factory);
	}

	@Override
	public boolean showHistoryDialog(GraphicalEditModel psEditModel) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getString(707);
		String message = Messages.getString(708);
		String column = Messages.getString(712);
		HistoryDialog historyDialog = new HistoryDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message,
				column, !isReadOnly());
		// The state model must be a HistoryEditModel, or this cast fails.
		HistoryEditModel historyEditModel = (HistoryEditModel) getStateModel();
		historyDialog.setInput(historyEditModel.getHistoryStates());
		if (historyDialog.open() == Window.OK) {
			// On OK the dialog's result replaces the whole history list.
			historyEditModel.setHistoryStates(historyDialog.getResult());
			return true;
		}
		return false;
	}

	@Override
	public void apply() {
		if (showHistoryDialog(getStateModel().getCurrentHistory())) {
			// The commit follows a confirmed dialog only, so a cancel leaves the model as it was.
			getStateModel().commit();
		}
	}

}
