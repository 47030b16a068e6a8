package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.UseCase;

/**
 * Creates an Include owned by the context use case, the including case, with the request's
 * target as the addition.
 */
public class IncludeRelationshipCommand extends CreateRelationshipCommand {

	private final UseCase source;

	private final UseCase target;

	public IncludeRelationshipCommand(CreateRelationshipRequest request,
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
	 * The request's element type must create an Include; a null result is passed back untouched.
	 */
	protected EObject doDefaultElementCreation() {
		Include include = (Include) super.doDefaultElementCreation();
		if (include != null) {
			include.setAddition(target);
		}
		return include;
	}
}
