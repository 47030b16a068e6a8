/*
 * Runs a one-page wizard that creates a state diagram. init records the workbench and selection,
 * which addPages later gives to the page, so init has to come first. performFinish simply returns
 * the page's finish result.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.NewStateDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class StateDiagramNewWizard extends Wizard implements INewWizard {

	private NewStateDiagramWizard mainPage = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	@Override
	public void addPages() {
		mainPage = new NewStateDiagramWizard(workbench, selection);
		this.addPage(mainPage);
	}

	public void init(IWorkbench myWorkbench, IStructuredSelection mySelection) {
		this.workbench = myWorkbench;
		this.selection = mySelection;
		setWindowTitle(Messages.getString(922));
	}

	public boolean performFinish() {
		return mainPage.finish();
	}

}
