/*
 * Lets the user pick, in a workbench dialog, a Java type from a project's type hierarchy under the
 * EMF validation AbstractModelConstraint class. selectConstraintType turns the resource project
 * into a Java project, takes the subtypes that getConstraintSubtypes finds and limits a
 * type-selection search scope to them. A New Class wizard dialog is created but never opened, only
 * so that the selection dialog has a container, and it is closed once the choice is made. The
 * result is the chosen type, or null when the dialog is cancelled.
 */
package com.obvelin.uml.edit;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.JavaElement;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.obvelin.uml.diagram.clazz.message.Messages;

/**
 * A class used to get a custom constraint implementation class.
 * 
 */
public class ConstraintTypeSelector {

	public static final String ABSTRACT_MODEL_CONSTRAINT = "org.eclipse.emf.validation.AbstractModelConstraint";

	private static IType findConstraintType(IJavaProject jproject)
			throws JavaModelException {
		return jproject.findType(ABSTRACT_MODEL_CONSTRAINT);
	}

	private static IJavaElement[] getConstraintSubtypes(IJavaProject jproject) {
		try {
			// When the project cannot resolve the base class, or JDT throws, an empty array comes
			// back and the search scope is built from no elements.
			IType type = findConstraintType(jproject);
			if (type != null) {
				ITypeHierarchy hierarchy = type.newTypeHierarchy(null);
				// getSubtypes returns only the direct subtypes of the base class in this
				// hierarchy.
				return hierarchy.getSubtypes(type);
			}
		} catch (JavaModelException ex) {
			return new JavaElement[0];
		}
		return new JavaElement[0];
	}

	/**
	 * Returns a selected constraint type in terms of JDT API.
	 * 
	 * @param prj the project to search in
	 * @return JDT 'Java element type'
	 */
	public static IType selectConstraintType(IProject prj) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IJavaProject javaProject = JavaCore.create(prj);
		IJavaElement[] container = getConstraintSubtypes(javaProject);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(container);
		NewClassCreationWizard classWizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(),
				classWizard);
		// create() builds the wizard dialog before it is handed to the selection dialog as its
		// container, and that dialog is never opened.
		wizardDialog.create();
		TypeSelectionDialog2 dialog = new TypeSelectionDialog2(workbench
				.getActiveWorkbenchWindow().getShell(), false,
				((INewWizard) classWizard).getContainer(), scope,
				IJavaSearchConstants.TYPE) {
			@Override
			public Control createContents(Composite parent) {
				getShell().setText(Messages.CustomConstraintsHelper_DLG_TITLE);
				setMessage(Messages.CustomConstraintsHelper_DLG_MESSAGE);
				return super.createContents(parent);
			}
		};

		try {
			if (dialog.open() == Window.OK) {
				return (IType) dialog.getFirstResult();
			} else {
				return null;
			}
		} finally {
			// Runs whether the selection is confirmed, cancelled or fails, so the unopened wizard
			// dialog is closed on every path.
			wizardDialog.close();
		}
	}
}
