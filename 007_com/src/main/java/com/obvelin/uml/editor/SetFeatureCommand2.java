/*
 * Sets one structural feature of a model object to a given value as a transactional command on an
 * editing domain. The target, feature and value are public and also have setters, so they can be
 * replaced before execution. The affected workspace files, however, come only from the target
 * passed to the constructor.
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

public class SetFeatureCommand2 extends AbstractTransactionalCommand {

	public EObject target;

	public Object value;

	public EStructuralFeature feature;

	/**
	 * 
	 * Instantiate a command that will set the appropriate feature.
	 * 
	 * @param target
	 *            the object to modify
	 * @param feature
	 *            feature to set
	 * @param value
	 *            the new value of the feature
	 */
	public SetFeatureCommand2(TransactionalEditingDomain domain, String label,
			EObject target, EStructuralFeature feature, Object value) {
		// The affected files are computed once from this target, so a later setTarget does not
		// change them.
		super(domain, label, getWorkspaceFiles(target));
		this.target = target;
		this.value = value;
		this.feature = feature;
	}

	/**
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(
	 *      org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {

		// With a null target the command changes nothing yet still reports OK; the feature is not
		// checked here, so it must belong to the target's class for eSet to succeed.
		if (target != null) {
			target.eSet(feature, value);
		}

		return CommandResult.newOKCommandResult();
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	public EObject getTarget() {
		return target;
	}

	public void setTarget(EObject target) {
		this.target = target;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
