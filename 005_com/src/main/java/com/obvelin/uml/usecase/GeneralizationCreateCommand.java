/*
 * Creates a UML Generalization between two classifiers inside a GMF create-relationship command.
 * The constructor fixes the classifier being edited and the specific and general ends.
 * doDefaultElementCreation lets the superclass create the element, then wires both ends.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.UMLPackage;

public class GeneralizationCreateCommand extends CreateRelationshipCommand {
	private Classifier editedClassifier;
	private Classifier specific;
	private Classifier general;

	public GeneralizationCreateCommand(CreateRelationshipRequest request, Classifier editedClassifier, Classifier source, Classifier target) {
		super(request);
		// Calls the superclass setter directly because the override below throws; this is the only
		// place the edited element is set.
		super.setElementToEdit(editedClassifier);
		this.editedClassifier = editedClassifier;
		this.specific = source;
		this.general = target;
	}

	public Classifier getEditedClassifier() {
		return editedClassifier;
	}

	public EObject getSource() {
		return specific;
	}

	public EObject getTarget() {
		return general;
	}

	public EClass getEClassToEdit() {
		return UMLPackage.eINSTANCE.getClassifier();
	}

	/**
	 * Rejects any later change, so the element to edit stays the classifier given to the
	 * constructor.
	 */
	public void setElementToEdit(EObject eObject) {
		throw new UnsupportedOperationException();
	}

	public EObject doDefaultElementCreation() {
		// The superclass creates the element in the edited classifier; the cast assumes the
		// request's element type yields a Generalization, and a null result is returned without
		// setting either end.
		Generalization res = (Generalization) super.doDefaultElementCreation();
		if (res != null) {
			res.setGeneral(general);
			res.setSpecific(specific);
		}
		return res;
	}
}
