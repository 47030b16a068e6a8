package com.obvelin.uml.diagram;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.NewWizard;

/**
 * Opens the workbench's New wizard on the diagram wizards of this plug-in's category.
 */
@SuppressWarnings("restriction")
public class OpenNewDiagramWizardAction extends WizardAction {

	@Override
	public Wizard createWizard() {
		NewWizard wizard = new NewWizard();
		wizard.setCategoryId("com.obvelin.uml"); //$NON-NLS-1$
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		return wizard;
	}
}
