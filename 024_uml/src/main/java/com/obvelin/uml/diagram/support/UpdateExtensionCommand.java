package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Extension;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Recomputes an extension's data from the extension itself inside a transaction.
 */
public class UpdateExtensionCommand extends AbstractTransactionalCommand {
	private Extension extension;

	/**
	 * Creates a new command.
	 * 
	 * @param domain
	 *            the editing domain used to execute the command.
	 * @param label
	 *            A meaningful label for the command.
	 */
	public UpdateExtensionCommand(TransactionalEditingDomain domain,
			String label) {
		super(domain, label, null);
	}

	/**
	 * Execute the command.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(IProgressMonitor,
	 *      IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// setExtension must be called first; the converted data is written back onto the same
		// extension object it was built from.
		extension.setData(ExtensionConverter.convert(extension));
		return CommandResult.newOKCommandResult();
	}

	public void setExtension(Extension extension) {
		this.extension = extension;
	}
}
