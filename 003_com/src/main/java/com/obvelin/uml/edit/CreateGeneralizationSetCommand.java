/*
 * Builds a UML generalization from a classifier and enrols it in a given generalization set.
 * doDefaultElementCreation calls createGeneralizationWithSet, which lets the inherited
 * relationship-creation code make the element and then adds the set to it. Afterwards the new
 * generalization's general is copied from the set's first existing generalization.
 */
package com.obvelin.uml.edit;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.GeneralizationSet;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateGeneralizationSetCommand extends CreateRelationshipCommand {

	private Classifier classifier;

	private GeneralizationSet generalizationSet;

	public CreateGeneralizationSetCommand(CreateRelationshipRequest req, Classifier classifier, GeneralizationSet generalizationSet) {
		super(req);
		// The superclass setter is called directly because this class's own override throws.
		super.setElementToEdit(classifier);
		this.classifier = classifier;
		this.generalizationSet = generalizationSet;
	}

	public EObject getSource() {
		return classifier;
	}

	public EObject getTarget() {
		return generalizationSet;
	}

	public EClass getEClassToEdit() {
		return UMLPackage.eINSTANCE.getClassifier();
	}

	@Override
	public void setElementToEdit(EObject element) {
		// Any later change of the edited element is rejected, so it stays the classifier given to
		// the constructor.
		throw new UnsupportedOperationException();
	}

	public EObject createGeneralizationWithSet() {
		Generalization element;
		// The cast assumes the request's element type yields a Generalization; a null result is
		// returned unchanged and no set is added.
		element = (Generalization) super.doDefaultElementCreation();
		if (element != null) {
			element.getGeneralizationSets().add(generalizationSet);
		}
		return element;
	}

	/**
	 * Creates the generalization in the set and points it at the general
	 * classifier of the set's first generalization.
	 */
	@Override
	public EObject doDefaultElementCreation() {
		Generalization element = (Generalization) createGeneralizationWithSet();
		if (element != null) {
			element.setGeneral(getGeneralClassifier());
		}
		return element;
	}

	private Classifier getGeneralClassifier() {
		List<Generalization> generalizations = generalizationSet.getGeneralizations();
		// An empty set gives null, so the new generalization is left without a general.
		return generalizations.isEmpty() ? null : generalizations.get(0).getGeneral();
	}
}
