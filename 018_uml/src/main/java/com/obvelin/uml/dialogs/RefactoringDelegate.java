package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;

/**
 * The work of the rename, move and delete participants: while a refactoring changes the Java
 * elements of projects whose model follows Java changes, those models are in the refactoring
 * state, so the Java changes they receive meanwhile are taken as renames and moves of the same
 * elements.
 */
public class RefactoringDelegate {

	/**
	 * The projects of the elements taking part, in the order they came.
	 */
	protected final Set projects = new LinkedHashSet();

	/**
	 * Takes part only for an element of a project whose model follows its Java changes.
	 */
	public boolean initialize(Object element) {
		addElement(element);
		return !projects.isEmpty();
	}

	public void addElement(Object element) {
		IProject project = null;
		if (element instanceof IJavaElement) {
			IJavaProject javaProject = ((IJavaElement) element).getJavaProject();
			if (javaProject != null) {
				project = javaProject.getProject();
			}
		} else if (element instanceof IResource) {
			project = ((IResource) element).getProject();
		}
		if (project != null && project.isOpen() && AnnotationUtil.isTracked(project)
				&& !AnnotationUtil.isExcluded(project)) {
			projects.add(project);
		}
	}

	/**
	 * The models set no condition of their own on the refactoring.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return new RefactoringStatus();
	}

	/**
	 * Puts the models in the refactoring state; the returned change, performed after the
	 * refactoring's own changes, ends that state again (as does disposing of it unperformed).
	 */
	public Change createChange(IProgressMonitor pm) {
		if (projects.isEmpty()) {
			return null;
		}
		for (Iterator i = projects.iterator(); i.hasNext();) {
			ProjectModelFacade.setModelState((IProject) i.next(),
					UMLModelManagerState.REFACTORING_LITERAL);
		}
		return new Change() {
			private boolean ended = false;

			public String getName() {
				return "UML model update"; //$NON-NLS-1$
			}

			public void initializeValidationData(IProgressMonitor monitor) {
			}

			public RefactoringStatus isValid(IProgressMonitor monitor) {
				return new RefactoringStatus();
			}

			public Change perform(IProgressMonitor monitor) {
				end();
				return null;
			}

			public void dispose() {
				end();
			}

			public Object getModifiedElement() {
				return null;
			}

			private void end() {
				if (!ended) {
					ended = true;
					for (Iterator i = projects.iterator(); i.hasNext();) {
						AnnotationUtil.resetModelState((IProject) i.next(),
								UMLModelManagerState.REFACTORING_LITERAL);
					}
				}
			}
		};
	}
}
