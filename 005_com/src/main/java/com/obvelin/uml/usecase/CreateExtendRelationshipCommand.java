package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.UseCase;

/**
 * Creates an Extend owned by the context use case, whose extension it is, with the request's
 * target as the extended case.
 */
public class CreateExtendRelationshipCommand extends CreateRelationshipCommand {

	private final UseCase source;

	private final UseCase target;

	public CreateExtendRelationshipCommand(CreateRelationshipRequest request,
			UseCase context, UseCase source, UseCase target) {
		super(request);
		setElementToEdit(context);
		this.source = source;
		this.target = target;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getTarget() {
		return target;
	}

	/**
	 * The request's element type must create an Extend; a null result is passed back untouched.
	 */
	protected EObject doDefaultElementCreation() {
		Extend extend = (Extend) super.doDefaultElementCreation();
		if (extend != null) {
			extend.setExtendedCase(target);
		}
		return extend;
	}
}
