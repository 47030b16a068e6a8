/*
 * Part of the stand-in for the element-type commands of the GMF runtime (org.eclipse.gmf.runtime.emf.type.core), which
 * no registry serves: the plain creation that CreateRelationshipCommand and the edit helpers build on.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates an element of the requested type's metaclass in the request's container and containment feature,
 * has its type configure it with the request's parameters, and hands it back through the request and the
 * result.
 */
public class CreateElementCommand extends EditElementCommand {

	public CreateElementCommand(CreateElementRequest request) {
		super(request.getLabel(), request.getContainer(), request);
	}

	protected CreateElementRequest getCreateRequest() {
		return (CreateElementRequest) getRequest();
	}

	protected EClass getEClassToEdit() {
		EReference feature = getCreateRequest().getContainmentFeature();
		return feature == null ? null : feature.getEContainingClass();
	}

	public boolean canExecute() {
		EClass eClass = getCreateRequest().getElementType() == null ? null
				: getCreateRequest().getElementType().getEClass();
		EObject container = getElementToEdit();
		EReference feature = getCreateRequest().getContainmentFeature();
		return eClass != null && !eClass.isAbstract() && container != null && feature != null
				&& feature.getEContainingClass().isSuperTypeOf(container.eClass())
				&& (feature.isMany() || container.eGet(feature) == null);
	}

	protected EObject doDefaultElementCreation() {
		EObject element = EcoreUtil.create(getCreateRequest().getElementType().getEClass());
		EObject container = getElementToEdit();
		EReference feature = getCreateRequest().getContainmentFeature();
		if (feature.isMany()) {
			((Collection) container.eGet(feature)).add(element);
		} else {
			container.eSet(feature, element);
		}
		return element;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		EObject element = doDefaultElementCreation();
		getCreateRequest().setNewElement(element);
		ConfigureRequest configure = new ConfigureRequest(getCreateRequest().getEditingDomain(), element,
				getCreateRequest().getElementType());
		configure.getParameters().putAll(getCreateRequest().getParameters());
		ICommand configureCommand = getCreateRequest().getElementType().getEditCommand(configure);
		if (configureCommand != null && configureCommand.canExecute()) {
			configureCommand.execute(monitor, info);
		}
		return CommandResult.newOKCommandResult(element);
	}
}
