/*
 * Shows the error from a failed folder creation in a dialog on the wizard container's shell,
 * choosing the kind of dialog by the exception's cause.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

class FolderCreationErrorRunnable implements Runnable
{
	final FolderCreationRunnable owner;
	private final ExecutionException exception;

	FolderCreationErrorRunnable(FolderCreationRunnable owner, ExecutionException exception)
	{
		this.owner = owner;
		this.exception = exception;
	}

	public void run()
	{
		// A cause that is not a CoreException carries no status to show, so it is logged and its
		// message bound into a generic internal-error text; a CoreException's status goes to an
		// ErrorDialog instead.
		if (!(this.exception.getCause() instanceof CoreException))
		{
			IDEWorkbenchPlugin.log(getClass(), "createNewFolder()", this.exception.getCause()); //$NON-NLS-1$
			MessageDialog.openError(DatabaseWizardFolderMainPage.getWizardContainer(owner.page).getShell(),
					IDEWorkbenchMessages.WizardNewFolderCreationPage_internalErrorTitle, NLS.bind(IDEWorkbenchMessages.WizardNewFolder_internalError,
							this.exception.getCause().getMessage()));
		}
		else
		{
			// The null message lets the ErrorDialog take its text from the status.
			ErrorDialog.openError(DatabaseWizardFolderMainPage.getWizardContainer(owner.page).getShell(), IDEWorkbenchMessages.WizardNewFolderCreationPage_errorTitle,
					null, ((CoreException) this.exception.getCause()).getStatus());
		}
	}
}
