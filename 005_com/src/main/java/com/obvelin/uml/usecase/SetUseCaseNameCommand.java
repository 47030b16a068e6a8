package com.obvelin.uml.usecase;

import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.uml2.uml.UseCase;

/**
 * Command to set UseCase's name.
 * 
 */
public class SetUseCaseNameCommand extends AbstractTransactionalCommand {
	/**
	 * Parameter key for name.
	 */
	public static final String NAME_KEY = "usecase.name"; //$NON-NLS-1$

	/**
	 * Parameters
	 */
	private Map parameters;

	/**
	 * Use Case.
	 */
	private UseCase useCase;

	/**
	 * Constructor.
	 * 
	 * @param domain
	 * @param label
	 */
	public SetUseCaseNameCommand(TransactionalEditingDomain domain,
			String label) {
		// parameters and useCase start out null and must both be set before execution.
		super(domain, label, null);
	}

	/**
	 * Sets the use case name from the parameters map.
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// If the map has no NAME_KEY entry, the name is set to null.
		String name = (String) parameters.get(NAME_KEY);
		useCase.setName(name);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Sets parameters map.
	 * 
	 * @param parameters
	 */
	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	/**
	 * sets use case.
	 * 
	 * @param useCase
	 */
	public void setUseCase(UseCase useCase) {
		this.useCase = useCase;
	}

}
