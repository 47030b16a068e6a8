/*
 * Enables a UML analysis action only for a single open, existing Java project that has the
 * plugin's UML nature, and runs a project analysis operation under a progress dialog when the
 * action fires.
 */
package com.obvelin.uml.std.external.profile.analyse;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.dialogs.ProjectAnalysisOperation;
import com.obvelin.uml.std.UMLProjectNature;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ProjectAction implements IObjectActionDelegate {

	/**
	 * Holds the first element of the latest structured selection. A selection of any other kind
	 * leaves it unchanged.
	 */
	public IJavaProject javaProject;

	public void setActivePart(IAction action, IWorkbenchPart workbenchPart) {
	}

	public void run(IAction action) {
		EclipseUtils.runWithProgress(new ProjectAnalysisOperation(this));
	}

	public void selectionChanged(IAction action, ISelection iSelection) {
		if (iSelection instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) iSelection;
			javaProject = (IJavaProject) selection.getFirstElement();
			// The null check comes first because an empty selection yields a null first element,
			// and exists() must not be called on null.
			action.setEnabled(null != javaProject && javaProject.exists()
					&& javaProject.isOpen()
					&& UMLProjectNature.hasNature(javaProject.getProject(), UMLPlugin.NATURE_ID));
		}
	}

}
