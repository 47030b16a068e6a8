package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewEnumWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Wizard to create a new enumeration.
 */
public class NewEnumWizard extends SelectionWizardBase {
	/**
	 * Creates an enumeration creation wizard.
	 *
	 * @param selection
	 *            the selection
	 * @param project
	 *            the current project
	 * @param namespace
	 *            the namespace to contain the created enumeration
	 */
	public NewEnumWizard(IStructuredSelection selection, IProject project,
			Namespace namespace) {
		// The superclass stores the project and selection used when the pages are added.
		super(selection, project);
		this.namespace = namespace;
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWENUM);
		setWindowTitle(NewWizardMessages.NewEnumWizardPage_title);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// Same setup as NewClassWizard: the JDT enum page becomes page, whose createType builds
		// the Java type. The UML page then reuses its title.
		NewEnumWizardPage enumPage = new NewEnumWizardPage();
		addPage(enumPage);
		// init reads the selection stored by the superclass constructor.
		enumPage.init(getSelection());
		page = enumPage;

		typePage = new TypeCreationPage(page.getTitle(), project, namespace,
				UMLPackage.eINSTANCE.getEnumeration());
		addPage(typePage);
	}

	private Namespace namespace;
}
