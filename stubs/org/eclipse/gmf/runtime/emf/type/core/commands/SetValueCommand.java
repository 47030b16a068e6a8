/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Sets a feature of an element: a single value replaces the old one; on a many-valued feature, a collection
 * replaces the list and a single value is added to it.
 */
public class SetValueCommand extends EditElementCommand {

	public SetValueCommand(SetRequest request) {
		super(request.getLabel(), request.getElementToEdit(), request);
	}

	public boolean canExecute() {
		SetRequest request = (SetRequest) getRequest();
		return super.canExecute() && request.getFeature() != null && request.getFeature().isChangeable()
				&& request.getFeature().getEContainingClass().isSuperTypeOf(getElementToEdit().eClass());
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		SetRequest request = (SetRequest) getRequest();
		EObject element = getElementToEdit();
		EStructuralFeature feature = request.getFeature();
		Object value = request.getValue();
		if (feature.isMany()) {
			Collection values = (Collection) element.eGet(feature);
			if (value instanceof Collection) {
				values.clear();
				values.addAll((Collection) value);
			} else if (value != null) {
				values.add(value);
			}
		} else {
			element.eSet(feature, value);
		}
		return CommandResult.newOKCommandResult();
	}
}
