/*
 * Stand-in for org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand of the GMF runtime,
 * which no registry serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.commands.core.commands;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Copies the given objects into their own containers and records each original with its copy in the map.
 */
public class DuplicateEObjectsCommand extends AbstractTransactionalCommand {

	private final List objectsToBeDuplicated;

	private final Map allDuplicatedObjectsMap;

	public DuplicateEObjectsCommand(TransactionalEditingDomain editingDomain, String label,
			List objectsToBeDuplicated, Map allDuplicatedObjectsMap) {
		super(editingDomain, label, null);
		this.objectsToBeDuplicated = objectsToBeDuplicated;
		this.allDuplicatedObjectsMap = allDuplicatedObjectsMap;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		copier.copyAll(objectsToBeDuplicated);
		copier.copyReferences();
		for (Iterator it = objectsToBeDuplicated.iterator(); it.hasNext();) {
			EObject original = (EObject) it.next();
			EObject copy = (EObject) copier.get(original);
			EReference containment = original.eContainmentFeature();
			if (containment != null && containment.isMany()) {
				((List) original.eContainer().eGet(containment)).add(copy);
			} else if (original.eResource() != null && original.eContainer() == null) {
				original.eResource().getContents().add(copy);
			}
			allDuplicatedObjectsMap.put(original, copy);
		}
		return CommandResult.newOKCommandResult(allDuplicatedObjectsMap);
	}
}
