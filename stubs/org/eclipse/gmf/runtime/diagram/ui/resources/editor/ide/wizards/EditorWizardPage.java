/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorWizardPage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The page of a diagram creation wizard that names the new file.
 */
public class EditorWizardPage extends WizardNewFileCreationPage {

	public EditorWizardPage(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(pageName, selection);
	}
}
