/*
 * Moves one client end of a UML Dependency when a client reference link is reoriented on the
 * diagram. The constructor copies the direction, the reference owner and both ends from the
 * request. canExecute checks their types and asks RelationshipRules for permission, and
 * doExecuteWithResult repeats that check before changing any clients list. A source reorient moves
 * the old client to a different Dependency. A target reorient replaces the client inside the
 * owning Dependency.
 */
package com.obvelin.uml.edit;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRequest;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class ReorientClientCommand extends EditElementCommand {

	private final int direction;

	private final EObject referenceOwner;

	private final EObject oldRelationshipEnd;

	private final EObject newRelationshipEnd;

	/**
	 * @param request
	 *            the reorient reference relationship request.
	 */
	public ReorientClientCommand(ReorientReferenceRelationshipRequest request) {
		super(request.getLabel(), null, request);
		direction = request.getDirection();
		referenceOwner = request.getReferenceOwner();
		oldRelationshipEnd = request.getOldRelationshipEnd();
		newRelationshipEnd = request.getNewRelationshipEnd();
	}

	/**
	 * Only REORIENT_SOURCE and REORIENT_TARGET are handled. Any other direction, or an owner that
	 * is not a Dependency, makes the command unexecutable.
	 */
	public boolean canExecute() {
		if (!(referenceOwner instanceof Dependency)) {
			return false;
		}
		if (direction == ReorientRequest.REORIENT_SOURCE) {
			return canReorientSupplier();
		}
		if (direction == ReorientRequest.REORIENT_TARGET) {
			return canReorientClient();
		}
		return false;
	}

	/**
	 * For a source reorient the new end must itself be a Dependency. The rule check asks whether
	 * the old client may be connected to that new dependency.
	 */
	public boolean canReorientSupplier() {
		if (!(oldRelationshipEnd instanceof NamedElement)
				|| !(newRelationshipEnd instanceof Dependency)) {
			return false;
		}
		return RelationshipRules.canConnectClient(getNewDependency(),
				getOldClient());
	}

	/**
	 * For a target reorient both ends are named elements. The check asks whether the new element
	 * may become a client of the owning dependency.
	 */
	public boolean canReorientClient() {
		if (!(oldRelationshipEnd instanceof NamedElement)
				|| !(newRelationshipEnd instanceof NamedElement)) {
			return false;
		}
		return RelationshipRules.canConnectClient(getOwnerDependency(),
				getNewClient());
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// Execution can be reached without canExecute having been called first, so the check is
		// repeated here. Once it passes, the direction is one of the two branches below, so the
		// IllegalStateException line is not reached.
		if (!canExecute()) {
			throw new ExecutionException(
					"Invalid arguments in reorient link command"); //$NON-NLS-1$
		}
		if (direction == ReorientRequest.REORIENT_SOURCE) {
			return moveClientToNewDependency();
		}
		if (direction == ReorientRequest.REORIENT_TARGET) {
			return replaceClient();
		}
		throw new IllegalStateException();
	}

	public CommandResult moveClientToNewDependency()
			throws ExecutionException {
		// The old client is removed from the owner before it is added to the new dependency. The
		// result carries the original owner, not the dependency that gained the client.
		getOwnerDependency().getClients().remove(getOldClient());
		getNewDependency().getClients().add(getOldClient());
		return CommandResult.newOKCommandResult(referenceOwner);
	}

	public CommandResult replaceClient() throws ExecutionException {
		// The clients list of the owner loses the old element and gains the new one. The same
		// Dependency is then returned as the result.
		getOwnerDependency().getClients().remove(getOldClient());
		getOwnerDependency().getClients().add(getNewClient());
		return CommandResult.newOKCommandResult(referenceOwner);
	}

	/**
	 * These casts hold only for ends that passed the instanceof checks in canExecute. On ends of
	 * any other type they throw ClassCastException.
	 */
	public Dependency getOwnerDependency() {
		return (Dependency) referenceOwner;
	}

	public Dependency getNewDependency() {
		return (Dependency) newRelationshipEnd;
	}

	public NamedElement getOldClient() {
		return (NamedElement) oldRelationshipEnd;
	}

	public NamedElement getNewClient() {
		return (NamedElement) newRelationshipEnd;
	}
}
