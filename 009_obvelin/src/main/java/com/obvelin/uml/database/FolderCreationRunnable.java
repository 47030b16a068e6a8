/*
 * Creates the folder, linked to the page's link target URI when one is given, through the
 * workbench operation history so the creation is recorded as an undoable operation, with progress
 * on the given monitor.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.undo.CreateFolderOperation;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class FolderCreationRunnable implements IRunnableWithProgress
{

	final DatabaseWizardFolderMainPage page;
	private final IFolder folder;

	public FolderCreationRunnable(DatabaseWizardFolderMainPage folderMainPage, IFolder folder)
	{
		this.page = folderMainPage;
		this.folder = folder;
	}

	public void run(IProgressMonitor monitor)
	{
		CreateFolderOperation op = new CreateFolderOperation(this.folder, DatabaseWizardFolderMainPage.getLinkTargetUri(page),
				IDEWorkbenchMessages.WizardNewFolderCreationPage_title);
		try
		{
			// The UI info adapter hands the page's shell to the operation for any prompts it needs
			// while executing.
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory()
					.execute(op, monitor, WorkspaceUndoUtil.getUIInfoAdapter(page.getShell()));
		}
		catch (ExecutionException e)
		{
			// run may be called off the UI thread, so the error dialog is opened through syncExec
			// on the display, which blocks until it has run.
			DatabaseWizardFolderMainPage.getWizardContainer(page).getShell().getDisplay().syncExec(new FolderCreationErrorRunnable(this, e));
		}
	}

}
