/*
 * Clears the UML data of the selected Java project. It first asks for confirmation, then runs a
 * clear-project operation under a progress dialog, passing itself so the operation can read
 * javaProject. selectionChanged enables the action only for a suitable project.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.ClearProjectOperation;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.dialogs.Labels;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.UMLProjectNature;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLClearProjectAction implements IObjectActionDelegate {

	public IJavaProject javaProject;

	public UMLClearProjectAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * If the user cancels the confirmation dialog, nothing runs.
	 */
	public void run(IAction action) {

		if (!MessageDialog.openConfirm(UMLPlugin.getActiveShell(), MessageBundle
				.getString(987), Labels.getLabel(14))) {
			return;
		}

		EclipseUtils.runWithProgress(new ClearProjectOperation(this));
		return;
	}

	/**
	 * The first selected element is cast to IJavaProject. The action is enabled only when that
	 * project is non-null, exists, is open and has the UML nature.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.javaProject = (IJavaProject) ((IStructuredSelection) selection)
					.getFirstElement();
			boolean flag = javaProject != null && javaProject.exists()
					&& javaProject.isOpen()
					&& UMLProjectNature.hasNature(javaProject.getProject(),
							UMLPlugin.NATURE_ID);
			action.setEnabled(flag);
		}
	}
}
