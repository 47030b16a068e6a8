package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractCycleAction;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.RefreshCyclesJob;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;

public class RefreshProjectAction extends AbstractCycleAction {

	private static final String TOOLTIP_TEXT = MessageBundle.getString(1662);
	private IProject project;
	private CycleExplorerView view;

	public RefreshProjectAction(CycleExplorerView explorerView, IProject project) {
		super(explorerView);
		this.project = project;
		this.view = explorerView;
		setText(CycleMessages.RefreshAction_title);
		setImageDescriptor(Images.REFRESH);
		setToolTipText(TOOLTIP_TEXT);
	}

	public void run() {
		// Without a fixed project, the user picks exactly one in a dialog. Cancelling refreshes
		// nothing.
		if (project == null) {
			RefreshProjectAction$1 dialog = new RefreshProjectAction$1(this);
			dialog.create();
			dialog.getShell().setText(
					CycleMessages.RefreshAction_Dialog_Shell_title);
			dialog.setTitle(CycleMessages.RefreshAction_Dialog_title);
			dialog.setMessage(CycleMessages.RefreshAction_Dialog_message);
			if (dialog.open() == Dialog.OK) {
				refreshProject(RefreshProjectAction$1.getDialogSelection(dialog));
			}
		} else {
			refreshProject(project);
		}
	}

	/**
	 * Refresh project.
	 * 
	 * @param selectedProject
	 *            the selected
	 */
	private void refreshProject(IProject selectedProject) {
		RefreshCyclesJob job = new RefreshCyclesJob(getView(), selectedProject);
		// Marked as user-initiated so the refresh shows its progress to the user.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * Gives the selection dialog access to the view's project list.
	 */
	public static CycleExplorerView getCycleView(RefreshProjectAction action) {
		return action.view;
	}

}
