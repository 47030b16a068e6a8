package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.dialogs.NewWizard;

/**
 * Opens the workbench's New wizard on the diagram wizards of this plug-in's category, with the
 * dialog settings of the workbench's own New wizard (its "NewWizardAction" section).
 */
@SuppressWarnings("restriction")
public class OpenNewDiagramWizardAction extends WizardAction {

	@Override
	public Wizard createWizard() {
		NewWizard wizard = new NewWizard();
		wizard.setCategoryId("com.obvelin.uml"); //$NON-NLS-1$
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		IDialogSettings workbenchSettings = WorkbenchPlugin.getDefault().getDialogSettings();
		IDialogSettings settings = workbenchSettings.getSection("NewWizardAction"); //$NON-NLS-1$
		wizard.setDialogSettings(settings != null ? settings : workbenchSettings.addNewSection("NewWizardAction")); //$NON-NLS-1$
		return wizard;
	}
}
