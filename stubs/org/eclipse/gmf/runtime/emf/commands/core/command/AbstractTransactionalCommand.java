/*
 * Stand-in for org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand of the GMF runtime,
 * which no registry serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * A command that changes the model in a write transaction of its editing domain: subclasses do the change in
 * {@link #doExecuteWithResult}, undo and redo replay the transaction's recorded changes.
 */
public abstract class AbstractTransactionalCommand extends AbstractEMFOperation implements ICommand {

	private final List affectedFiles;

	private CommandResult commandResult;

	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List affectedFiles) {
		super(domain, label == null ? "" : label); //$NON-NLS-1$
		this.affectedFiles = affectedFiles == null ? Collections.EMPTY_LIST : affectedFiles;
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException;

	protected final IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		CommandResult result = doExecuteWithResult(monitor, info);
		setResult(result);
		return result == null ? org.eclipse.core.runtime.Status.OK_STATUS : result.getStatus();
	}

	public List getAffectedFiles() {
		return affectedFiles;
	}

	/**
	 * The workspace file that holds the resource of <code>eObject</code>, as a list (empty when there is none).
	 */
	public static List getWorkspaceFiles(EObject eObject) {
		List result = new ArrayList();
		Resource resource = eObject == null ? null : eObject.eResource();
		IFile file = resource == null ? null : WorkspaceSynchronizer.getFile(resource);
		if (file != null) {
			result.add(file);
		}
		return result;
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	public ICommand compose(IUndoableOperation operation) {
		CompositeTransactionalCommand composite = new CompositeTransactionalCommand(getEditingDomain(), getLabel());
		composite.add(this);
		return composite.compose(operation);
	}
}
