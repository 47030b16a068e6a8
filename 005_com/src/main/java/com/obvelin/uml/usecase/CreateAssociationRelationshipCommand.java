package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;

/**
 * Creates an Association in the container package between the request's source and target types:
 * the association owns one end typed by each.
 */
public class CreateAssociationRelationshipCommand extends CreateRelationshipCommand {

	private final Type source;

	private final Type target;

	public CreateAssociationRelationshipCommand(CreateRelationshipRequest request,
			Package container, Type source, Type target) {
		super(request);
		setElementToEdit(container);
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
	 * The request's element type must create an Association; a null result is passed back
	 * untouched.
	 */
	protected EObject doDefaultElementCreation() {
		Association association = (Association) super.doDefaultElementCreation();
		if (association != null) {
			association.createOwnedEnd(null, target);
			association.createOwnedEnd(null, source);
		}
		return association;
	}
}
