/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * Destroys a model element: removes the references to it from the other elements of its resource set, clears its
 * own references, then removes it from its container.
 */
public class DestroyElementCommand extends EditElementCommand {

	public DestroyElementCommand(DestroyElementRequest request) {
		super(request.getLabel(), request.getElementToDestroy(), request);
	}

	protected EObject getElementToDestroy() {
		return ((DestroyElementRequest) getRequest()).getElementToDestroy();
	}

	public boolean canExecute() {
		return getElementToDestroy() != null;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		EObject destructee = getElementToDestroy();
		tearDownIncomingReferences(destructee);
		tearDownOutgoingReferences(destructee);
		EcoreUtil.remove(destructee);
		return CommandResult.newOKCommandResult();
	}

	protected void tearDownIncomingReferences(EObject destructee) {
		// Incoming references are found by scanning the resource set, else the resource, else the
		// root container. GMF instead asks the cross-reference adapter attached to the element and
		// skips this step when there is none.
		Collection usages = destructee.eResource() == null ? EcoreUtil.UsageCrossReferencer.find(destructee,
				EcoreUtil.getRootContainer(destructee)) : destructee.eResource().getResourceSet() == null
				? EcoreUtil.UsageCrossReferencer.find(destructee, destructee.eResource())
				: EcoreUtil.UsageCrossReferencer.find(destructee, destructee.eResource().getResourceSet());
		for (Iterator it = usages.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			EStructuralFeature feature = setting.getEStructuralFeature();
			if (feature.isChangeable() && !feature.isDerived()) {
				EcoreUtil.remove(setting, destructee);
			}
		}
	}

	protected void tearDownOutgoingReferences(EObject destructee) {
		List references = new ArrayList(destructee.eClass().getEAllReferences());
		for (Iterator it = references.iterator(); it.hasNext();) {
			EReference reference = (EReference) it.next();
			if (!reference.isContainment() && !reference.isContainer() && reference.isChangeable()
					&& !reference.isDerived() && destructee.eIsSet(reference)) {
				destructee.eUnset(reference);
			}
		}
	}
}
