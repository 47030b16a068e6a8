/*
 * Answers structural queries on UML types by dispatching on the element's metaclass through
 * UMLSwitch instances. getAllSupertypes walks generals transitively, and findNestedClassifier
 * searches the list from the nested classifier switch.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.ITypeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class UmlTypeHelper implements ITypeHelper {

	/**
	 * Instance of {@link UMLSwitch} used by the
	 * {@link #getNestedClassifiers(Type) nested classifiers} query.
	 */
	static final UMLSwitch nestedSwitch = new NestedClassifierSwitch();

	public EList getOwnedAttributes(Type type) {
		return (EList) attributesSwitch.doSwitch(type);
	}

	public Property getOwnedAttribute(Type type, String name) {
		// The name is stored on the shared switch and read during dispatch, so it must be set
		// before doSwitch. It stays set after the call.
		attributeSwitch.setAttributeName(name);
		return (Property) attributeSwitch.doSwitch(type);
	}

	public EList getOwnedOperations(Type type) {
		return (EList) operationSwitch.doSwitch(type);
	}

	/**
	 * Non-classifiers and classifiers without generals get the immutable empty list. Otherwise
	 * every transitive general appears once, with direct generals first; for example, C extends B
	 * extends A gives [B, A].
	 */
	public Collection getAllSupertypes(Type type) {
		if (!(type instanceof Classifier))
			return Collections.EMPTY_LIST;
		Classifier classifier = (Classifier) type;
		if (classifier.getGenerals().isEmpty())
			return Collections.EMPTY_LIST;
		Collection result = new ArrayList();
		collectAllSupertypes(classifier, result);
		return result;
	}

	/**
	 * All direct parents are added before recursing into any of them. A supertype reached through
	 * two paths is added once, and only newly added parents are recursed into.
	 */
	public void collectAllSupertypes(Classifier classifier, Collection accumulation) {
		EList parents = classifier.getGenerals();
		if (parents.isEmpty())
			return;
		Collection added = new ArrayList();
		for (Iterator iter = parents.iterator(); iter.hasNext();) {
			Classifier supertype = (Classifier) iter.next();
			if (!accumulation.contains(supertype)) {
				accumulation.add(supertype);
				added.add(supertype);
			}
		}
		for (Iterator iter = added.iterator(); iter.hasNext();) {
			Classifier supertype = (Classifier) iter.next();
			collectAllSupertypes(supertype, accumulation);
		}
	}

	public EList getNestedClassifiers(Type type) {
		return (EList) nestedSwitch.doSwitch(type);
	}

	/**
	 * Returns null when the switch has no case for the type's kind; otherwise returns the first
	 * nested Classifier whose name equals name. name must be non-null whenever the list is
	 * non-empty, because equals is called on it.
	 */
	public Type findNestedClassifier(Type type, String name) {
		EList nested = getNestedClassifiers(type);
		if (nested == null)
			return null;
		for (Iterator members = nested.iterator(); members
				.hasNext();) {
			NamedElement next = (NamedElement) members.next();
			if (name.equals(next.getName())) {
				if (next instanceof Classifier) {
					return (Type) next;
				}
			}
		}
		return null;
	}

}
