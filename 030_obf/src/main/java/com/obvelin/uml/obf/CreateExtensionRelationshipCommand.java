/*
 * Creates a UML Extension from a stereotype to the metaclass that an element import refers to,
 * with the owning package as the element being edited. The source, target and edited element are
 * fixed in the constructor, and the public setter is disabled so they cannot change afterwards.
 */
package com.obvelin.uml.obf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateExtensionRelationshipCommand extends
		CreateRelationshipCommand {

	private org.eclipse.uml2.uml.Package owningPackage;

	private Stereotype stereotype;

	private ElementImport elementImport;

	public CreateExtensionRelationshipCommand(CreateRelationshipRequest request,
			org.eclipse.uml2.uml.Package owningPackage, Stereotype stereotype,
			ElementImport elementImport) {
		super(request);
		// The superclass setter is called directly because this class's own override always
		// throws.
		super.setElementToEdit(owningPackage);
		this.owningPackage = owningPackage;
		this.stereotype = stereotype;
		this.elementImport = elementImport;
	}

	public org.eclipse.uml2.uml.Package getOwningPackage() {
		return owningPackage;
	}

	public EObject getSource() {
		return stereotype;
	}

	public EObject getTarget() {
		return elementImport;
	}

	@Override
	public EClass getEClassToEdit() {
		return UMLPackage.eINSTANCE.getPackage();
	}

	@Override
	public void setElementToEdit(EObject elementToEdit) {
		// Any attempt to change the edited element after construction throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public EObject doDefaultElementCreation() {
		// The imported element must be a UML Class, otherwise the cast throws ClassCastException.
		// Passing false to createExtension makes the extension not required.
		org.eclipse.uml2.uml.Class metaclass = (org.eclipse.uml2.uml.Class) ((ElementImport) getTarget())
				.getImportedElement();
		return ((Stereotype) getSource()).createExtension(metaclass, false);
	}

}
