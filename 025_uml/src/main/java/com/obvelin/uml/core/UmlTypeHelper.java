/*
 * Answers structural questions about UML2 types: attributes, a named attribute, operations and
 * nested classifiers each come from a UMLSwitch that dispatches on the concrete metaclass, and
 * supertypes come from a recursive walk over getGenerals.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.ITypeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class UmlTypeHelper implements ITypeHelper {

	public EList getOwnedAttributes(Type type) {
		return (EList) attributesSwitch.doSwitch(type);
	}

	/**
	 * The name is set first so the shared switch dispatches with it.
	 */
	public Property getOwnedAttribute(Type type, String nameAndType) {
		attributeSwitch.setAttributeName(nameAndType);
		return (Property) attributeSwitch.doSwitch(type);
	}

	public EList getOwnedOperations(Type type) {
		return (EList) operationSwitch.doSwitch(type);
	}

	/**
	 * Non-classifiers and classifiers without generals get the immutable Collections.EMPTY_LIST;
	 * otherwise a new list is built, e.g. A with generals B and C, both extending D, gives [B, C,
	 * D].
	 */
	public Collection getAllSupertypes(Type type) {
		if (!(type instanceof Classifier))
			return Collections.EMPTY_LIST;
		Classifier classifier = (Classifier) type;
		if (classifier.getGenerals().isEmpty())
			return Collections.EMPTY_LIST;
		Collection allSupers = new ArrayList();
		collectAllSupertypes(classifier, allSupers);
		return allSupers;
	}

	/**
	 * Adds all direct generals before recursing, so parents come before grandparents. A supertype
	 * reached by two paths is added once, and only newly added generals are recursed into.
	 */
	public void collectAllSupertypes(Classifier classifier, Collection result) {
		EList generals = classifier.getGenerals();
		if (generals.isEmpty())
			return;
		Collection added = new ArrayList();
		for (Iterator i = generals.iterator(); i.hasNext();) {
			Classifier general = (Classifier) i.next();
			// The contains check keeps each supertype once and ends the walk on cyclic
			// generalizations.
			if (!result.contains(general)) {
				result.add(general);
				added.add(general);
			}
		}
		for (Iterator i = added.iterator(); i.hasNext();) {
			Classifier general = (Classifier) i.next();
			collectAllSupertypes(general, result);
		}
	}

	public EList getNestedClassifiers(Type type) {
		return (EList) nestedClassifierSwitch.doSwitch(type);
	}

	/**
	 * Returns the first nested Classifier named name, or null when the switch yields null or
	 * nothing matches; name must not be null.
	 */
	public Type findNestedClassifier(Type type, String name) {
		EList nested = getNestedClassifiers(type);
		if (nested == null)
			return null;
		for (Iterator i = nested.iterator(); i.hasNext();) {
			NamedElement namedElement = (NamedElement) i.next();
			if (name.equals(namedElement.getName()))
				if (namedElement instanceof Classifier)
					return (Classifier) namedElement;
		}

		return null;
	}

	/**
	 * Types other than the three handled below fall to UMLSwitch's default case, which returns
	 * null.
	 */
	public static final UMLSwitch nestedClassifierSwitch = new UMLSwitch() {

		public Object caseInterface(Interface object) {
			return object.getNestedClassifiers();
		}

		// Collects sibling classifiers named "<enum>$" plus a suffix without another '$', e.g. for
		// Color it takes Color$1 but not Color$1$2 or Colors; the shared EMPTY_LIST is returned
		// when none match.
		public Object caseEnumeration(Enumeration object) {
			Namespace ns = object.getNamespace();
			String name = object.getName() + "$";
			int nameIndex = name.length();

			EList result = UmlTypeHelper.EMPTY_LIST;
			for (Object o : ns.getOwnedMembers()) {
				if (o instanceof Classifier && o != object) {
					String cname = ((Classifier) o).getName();
					if (cname != null && cname.startsWith(name)
							&& cname.indexOf('$', nameIndex) == -1) {
						if (result == UmlTypeHelper.EMPTY_LIST) {
							result = new BasicEList();
						}
						result.add(o);
					}
				}

			}
			return result;

		}

		public Object caseClass(org.eclipse.uml2.uml.Class object) {
			EList r = object.getNestedClassifiers();
			return r;
		}
	};
}
