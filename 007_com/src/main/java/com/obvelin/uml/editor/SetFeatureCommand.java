/*
 * Sets one EMF structural feature to a stored value inside a GMF transactional command, on the
 * EObject that the stored adaptable yields at execution time.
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

public class SetFeatureCommand extends AbstractTransactionalCommand {
	public IAdaptable adaptable;
	public Object value;
	public EStructuralFeature feature;

	public SetFeatureCommand(TransactionalEditingDomain editingDomain,
			String label, IAdaptable feedback4Mover, EObject eObject,
			EStructuralFeature feature, Object value) {
		// The eObject argument only decides which workspace files the command declares as
		// affected; the object actually changed comes from the adaptable.
		super(editingDomain, label, getWorkspaceFiles(eObject));
		this.adaptable = feedback4Mover;
		this.value = value;
		this.feature = feature;
	}

	@Override
	public CommandResult doExecuteWithResult(IProgressMonitor arg0,
			IAdaptable arg1) throws ExecutionException {
		// If the adaptable is null or adapts to no EObject, nothing is set, but the command still
		// reports OK.
		if (adaptable != null) {
			EObject eObject = (EObject) adaptable.getAdapter(EObject.class);
			if (eObject != null) {
				eObject.eSet(feature, value);
			}
		}

		return CommandResult.newOKCommandResult();
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
