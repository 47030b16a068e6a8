/*
 * Hosts a one-page wizard for creating a sequence diagram. init stores the workbench and
 * selection, and addPages passes them to the page, so init must run first or the page gets nulls.
 * Finishing returns whatever the page's finish reports.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.NewSequenceDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {

	private NewSequenceDiagramWizard mainPage = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	@Override
	public void addPages() {
		mainPage = new NewSequenceDiagramWizard(workbench, selection);
		this.addPage(mainPage);
	}

	public void init(IWorkbench myWorkbench, IStructuredSelection mySelection) {
		this.workbench = myWorkbench;
		this.selection = mySelection;
		setWindowTitle(Messages.getString(914));
	}

	public boolean performFinish() {
		return mainPage.finish();
	}

}
