package com.obvelin.uml.generation;

import fr.obeo.acceleo.gen.template.eval.ENodeCastException;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;

public class AssociationCollector {

	/**
	 * Collects the associations contained in owner that have c as an end type.
	 */
	public ArrayList associationsWith(EObject owner, org.eclipse.uml2.uml.Class c)
			throws ENodeCastException {
		// Walks all descendants of owner, not only direct children. An association is added once
		// per end typed c, so a self-association appears twice. End types of any kind are compared.
		ArrayList toReturn = new ArrayList();
		for (Iterator iterator = owner.eAllContents(); iterator.hasNext();) {
			EObject element = (EObject) iterator.next();
			if (element instanceof Association) {
				Association association = (Association) element;
				for (Iterator iter = association.getEndTypes().iterator(); iter
						.hasNext();) {
					Object clazz = iter.next();
					if (clazz == c) {
						toReturn.add(association);
					}
				}
			}
		}

		return toReturn;
	}

	/**
	 * Owned attributes plus the ends owned by the classifier's associations, except ends typed by
	 * cls itself. Each such end needs a type.
	 */
	public ArrayList memberProperties(Classifier cls) {
		ArrayList properties = new ArrayList();
		if (cls instanceof StructuredClassifier) {
			properties.addAll(((StructuredClassifier) cls).getOwnedAttributes());
		} else
			if (cls instanceof org.eclipse.uml2.uml.DataType) {
				properties.addAll(((DataType) cls).getOwnedAttributes());
			}
		for (Iterator associations = cls.getAssociations().iterator(); associations
				.hasNext();) {
			Association association = (Association) associations.next();
			for (Iterator iterator = association.getOwnedEnds().iterator(); iterator.hasNext();) {
				Property p = (Property) iterator.next();
				if (!p.getType().equals(cls))
					properties.add(p);
			}
		}
		return properties;
	}
}
