/*
 * Class-creation wizard with two pages. The first is the standard JDT new-class page, seeded from
 * the selection and kept as the base class's page. The second is a TypeCreationPage for the UML
 * side, bound to the given namespace and the UML Class metaclass.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewClassWizard extends SelectionWizardBase {

	public NewClassWizard(IStructuredSelection selection, IProject project,
			Namespace namespace) {
		super(selection, project);
		this.namespace = namespace;
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWCLASS);
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		NewClassWizardPage classPage = new NewClassWizardPage();
		addPage(classPage);
		classPage.init(getSelection());
		page = classPage;

		// The TypeCreationPage takes its title from the class page, so that page must be assigned
		// first.
		typePage = new TypeCreationPage(page.getTitle(), project, namespace,
				UMLPackage.eINSTANCE.getClass_());
		addPage(typePage);
	}

	private Namespace namespace;
}
