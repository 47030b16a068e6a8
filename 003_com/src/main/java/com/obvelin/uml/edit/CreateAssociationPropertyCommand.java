/*
 * Builds a GMF relationship command that creates a UML Property inside a fixed Association and
 * then gives it the stored Type. The association becomes the element to edit at construction and
 * cannot be changed afterwards. getSource reports the association and getTarget the type, and
 * doDefaultElementCreation applies the type right after the base class creates the property.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateAssociationPropertyCommand extends CreateRelationshipCommand {
	private Association association;
	private Type type;

	public CreateAssociationPropertyCommand(CreateRelationshipRequest request, Association target, Type source) {
		super(request);

		// Goes through super because this class's own setElementToEdit always throws.
		super.setElementToEdit(target);
		this.association = target;
		this.type = source;
	}

	public EObject getSource() {
		return association;
	}

	public EObject getTarget() {
		return type;
	}

	public EClass getEClassToEdit() {
		return UMLPackage.eINSTANCE.getAssociation();
	}

	@Override
	public void setElementToEdit(EObject element) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Creates the property and sets its type.
	 */
	@Override
	public EObject doDefaultElementCreation() {
		Property property = (Property) super.doDefaultElementCreation();
		if (property != null) {
			// copy type
			property.setType(type);
		}
		return property;
	}
}
