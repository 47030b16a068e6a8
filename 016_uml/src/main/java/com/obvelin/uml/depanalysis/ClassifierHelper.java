/*
 * Answers generalization queries about a UML classifier. Direct and all parents come from the UML2
 * ClassifierOperations. Specializations are found by scanning every object in the classifier's
 * resource for Generalization elements whose general is that classifier.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.uml2.helpers.IClassifierHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.internal.operations.ClassifierOperations;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * Class returning superclasses and specializations (the generalizations
 * pointing to it) of a Classifier.
 */
public class ClassifierHelper implements IClassifierHelper {
	/**
	 * Default constructor.
	 */
	public ClassifierHelper() {
		super();
	}

	public Collection getSuperclasses(Classifier classifier) {
		return ClassifierOperations.parents(classifier);
	}

	public Collection getAllSuperclasses(Classifier classifier) {
		return ClassifierOperations.allParents(classifier);
	}

	/**
	 * Only generalizations inside the same resource are found, and the set holds the
	 * Generalization objects themselves, not the specializing classifiers.
	 */
	public Collection findSpecializations(final Classifier classifier) {
		Set specializations = new HashSet();
		UMLSwitch sw = new UMLSwitch() {
			// Getting subclasses
			public Object caseGeneralization(Generalization generalization) {
				if (generalization.getGeneral() == classifier) {
					return generalization;
				}
				return null;
			}
		};
		for (Iterator iterator = classifier.eResource().getAllContents(); iterator.hasNext();) {
			Object obj = sw.doSwitch((EObject) iterator.next());
			if (obj != null) {
				specializations.add(obj);
			}
		}
		return specializations;
	}
}
