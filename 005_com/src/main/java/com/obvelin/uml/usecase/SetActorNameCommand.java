package com.obvelin.uml.usecase;

import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.uml2.uml.Actor;

/**
 * Command to set Actor's name.
 * 
 */
public class SetActorNameCommand extends AbstractTransactionalCommand {
	/**
	 * Parameter key for name, the one UseCaseCommandBuilder puts the actor's label under.
	 */
	public static final String NAME_KEY = "actor.name"; //$NON-NLS-1$

	private Map parameters;

	private Actor actor;

	public SetActorNameCommand(TransactionalEditingDomain domain,
			String label) {
		super(domain, label, null);
	}

	/**
	 * Sets the actor name from the parameters map.
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		actor.setName((String) parameters.get(NAME_KEY));
		return CommandResult.newOKCommandResult();
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}
}
