/*
 * Command that replaces one end of an existing UML Dependency with a different named element.
 * canExecute checks that the edited element is a Dependency, that both request ends are
 * NamedElements, that the end list being checked holds exactly one element, and that the
 * Dependency's owning Package accepts the resulting pair under RelationshipRules.
 * doExecuteWithResult repeats that check and then swaps the old end for the new one in the clients
 * or suppliers list. The request's direction value selects which check and which swap run.
 */
package com.obvelin.uml.edit;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class ReorientDependencyCommand extends EditElementCommand
{
	/**
	 * Copied from the request; only the values 1 and 2 are handled, and any other value makes
	 * canExecute false.
	 */
	private final int direction;
	private final EObject oldEnd;
	private final EObject newEnd;

	public ReorientDependencyCommand(ReorientRelationshipRequest request)
	{
		super(request.getLabel(), request.getRelationship(), request);
		direction = request.getDirection();
		oldEnd = request.getOldRelationshipEnd();
		newEnd = request.getNewRelationshipEnd();
	}

	public boolean canExecute()
	{
		// A non-Dependency element is rejected here, before any client or supplier list is read.
		if(!(getElementToEdit() instanceof Dependency))
			return false;

		if(direction == 1)
			return canReorientSupplier();

		if(direction == 2)
			return canReorientClient();
		else
			return false;
	}

	/**
	 * False unless both ends are NamedElements and the supplier list has exactly one entry. That
	 * supplier is paired with the new end as client and tested against the owning Package; an
	 * owner that is not a Package gives false.
	 */
	public boolean canReorientSupplier()
	{
		if(!(oldEnd instanceof NamedElement) || !(newEnd instanceof NamedElement))
			return false;

		if(getDependency().getSuppliers().size() != 1)
			return false;

		NamedElement element = (NamedElement)getDependency().getSuppliers().get(0);

		if(getDependency().eContainer() instanceof org.eclipse.uml2.uml.Package)
			return RelationshipRules.isDependencyAllowed((org.eclipse.uml2.uml.Package)getDependency().eContainer(), getNewClient(), element);
		else
			return false;
	}

	/**
	 * Mirrors canReorientSupplier: the single client is paired with the new end as supplier, and
	 * the same one-entry and Package-owner rules apply.
	 */
	public boolean canReorientClient()
	{
		if(!(oldEnd instanceof NamedElement) || !(newEnd instanceof NamedElement))
			return false;

		if(getDependency().getClients().size() != 1)
			return false;

		NamedElement element = (NamedElement)getDependency().getClients().get(0);

		if(getDependency().eContainer() instanceof org.eclipse.uml2.uml.Package)
			return RelationshipRules.isDependencyAllowed((org.eclipse.uml2.uml.Package)getDependency().eContainer(), element, getNewSupplier());
		else
			return false;
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws org.eclipse.core.commands.ExecutionException
	{
		// A request that no longer passes canExecute throws instead of editing, which leaves the
		// Dependency unchanged.
		if(!canExecute())
			throw new ExecutionException("Invalid arguments in reorient link command");

		if(direction == 1)
			return reorientClient();

		if(direction == 2)
			return reorientSupplier();
		else
			throw new IllegalStateException();
	}

	public CommandResult reorientClient() throws org.eclipse.core.commands.ExecutionException
	{
		// The old end is removed before the new one is added, so if both are the same element it
		// stays in the list once, now at the end.
		getDependency().getClients().remove(getOldClient());
		getDependency().getClients().add(getNewClient());
		return CommandResult.newOKCommandResult(getDependency());
	}

	public CommandResult reorientSupplier() throws org.eclipse.core.commands.ExecutionException
	{
		getDependency().getSuppliers().remove(getOldSupplier());
		getDependency().getSuppliers().add(getNewSupplier());
		return CommandResult.newOKCommandResult(getDependency());
	}

	public Dependency getDependency()
	{
		return (Dependency)getElementToEdit();
	}

	/**
	 * Every old/new getter casts the same two request ends; whether they count as client or
	 * supplier depends only on which method calls them.
	 */
	public NamedElement getOldClient()
	{
		return (NamedElement)oldEnd;
	}

	public NamedElement getNewClient()
	{
		return (NamedElement)newEnd;
	}

	public NamedElement getOldSupplier()
	{
		return (NamedElement)oldEnd;
	}

	public NamedElement getNewSupplier()
	{
		return (NamedElement)newEnd;
	}
}
