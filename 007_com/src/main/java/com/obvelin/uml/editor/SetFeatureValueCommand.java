/*
 * Transactional command that sets one structural feature to a stored value on the element created
 * by a creation request. The request's container supplies the workspace files at construction, so
 * the request must be non-null then. Feature and value may be replaced through the setters until
 * the command executes.
 */
package com.obvelin.uml.editor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SetFeatureValueCommand extends AbstractTransactionalCommand {
	public EStructuralFeature feature;
	public Object value;
	public CreateElementRequest request;

	public SetFeatureValueCommand(TransactionalEditingDomain transactionalEditingDomain, String label, CreateElementRequest request, EStructuralFeature feature, Object value) {
		super(transactionalEditingDomain, label, getWorkspaceFiles(request.getContainer()));
		this.request = request;
		this.value = value;
		this.feature = feature;
	}

	public CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// When the request has no new element yet, nothing is set but OK is still returned, so the
		// command only has effect when run after the element is created.
		if (request != null) {
			EObject obj = request.getNewElement();
			if (obj != null) {
				obj.eSet(feature, value);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @return Returns the feature.
	 */
	public EStructuralFeature getFeature() {
		return feature;
	}

	/**
	 * @param feature
	 *            The feature to set.
	 */
	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
