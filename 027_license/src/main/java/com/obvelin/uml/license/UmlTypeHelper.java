/*
 * Answers structural queries about UML types. Attributes, operations and nested classifiers are
 * found by dispatching on the element's metaclass through UMLSwitch instances, and supertypes by a
 * recursive walk over each classifier's generals. The single-attribute lookup stores the wanted
 * name on its switch before dispatching. findNestedClassifier builds on getNestedClassifiers.
 */
package com.obvelin.uml.license;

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

/**
 * A UML implementation of an ITypeHelper, refer ITypeHelper about the meaning
 * of each method.
 * 
 * @see ITypeHelper
 */
public class UmlTypeHelper implements ITypeHelper {

	/**
	 * Interfaces and classes report their nested classifiers directly. For an enumeration, sibling
	 * classifiers in the same namespace named "<enum name>$<inner>" are returned instead.
	 */
	public static final UMLSwitch NESTED_CLASSIFIER_SWITCH = new UMLSwitch() {

		public Object caseInterface(Interface anInterface) {
			return anInterface.getNestedClassifiers();
		}

		public Object caseEnumeration(Enumeration enumeration) {
			Namespace ns = enumeration.getNamespace();
			String enumName = enumeration.getName() + "$";
			final int len = enumName.length();
			EList list = (EList) EMPTY_LIST;
			for (Object next : ns.getOwnedMembers()) {
				if (!((next instanceof Classifier) && (next != enumeration))) {
					continue;
				}
				String name = ((Classifier) next).getName();
				// Only one level counts: for an enumeration named Color, Color$Shade is taken,
				// while Color$Shade$Tone and Colors are skipped.
				if (name == null || !name.startsWith(enumName)
						|| name.indexOf('$', len) != -1) {
					continue;
				}
				// A new list is allocated only on the first match, tested by identity, so an
				// enumeration with no match returns the shared EMPTY_LIST.
				if (list == EMPTY_LIST) {
					list = new BasicEList();
				}
				list.add(next);
			}
			return list;
		}

		public Object caseClass(org.eclipse.uml2.uml.Class clazz) {
			return clazz.getNestedClassifiers();
		}

	};

	public EList getOwnedAttributes(Type type) {
		return (EList) attributesSwitch.doSwitch(type);
	}

	public Property getOwnedAttribute(Type type, String name) {
		// The name is stored on the shared switch before dispatch, so the two steps must stay
		// together and in this order.
		attributeSwitch.setName(name);
		return (Property) attributeSwitch.doSwitch(type);
	}

	public EList getOwnedOperations(Type type) {
		return (EList) operationSwitch.doSwitch(type);
	}

	public Collection getAllSupertypes(Type type) {
		if (!(type instanceof Classifier)) {
			// its not a classifier: no way to retrieve a supertype of it
			return Collections.EMPTY_LIST;
		}
		final Classifier c = (Classifier) type;
		if (c.getGenerals().isEmpty()) {
			// not supertype defined
			return Collections.EMPTY_LIST;
		}
		final ArrayList list = new ArrayList();
		collectAllSupertypes(c, list);
		return list;
	}

	public void collectAllSupertypes(Classifier type, Collection collectTo) {
		EList directlySuperTypes = type.getGenerals();
		if (directlySuperTypes.isEmpty()) {
			return;
		}
		Classifier next;
		// All direct generals of a level are added before any is descended into: for C with
		// generals A and B, where A extends X, the list is [A, B, X]. A general reached by two
		// paths appears once per path.
		for (Iterator iter = directlySuperTypes.iterator(); iter.hasNext();) {
			next = (Classifier) iter.next();
			collectTo.add(next);
		}
		for (Iterator iter = directlySuperTypes.iterator(); iter.hasNext();) {
			next = (Classifier) iter.next();
			collectAllSupertypes(next, collectTo);
		}
	}

	public EList getNestedClassifiers(Type type) {
		return (EList) NESTED_CLASSIFIER_SWITCH.doSwitch(type);
	}

	public Type findNestedClassifier(Type type, String name) {
		final Iterator iter = getNestedClassifiers(type).iterator();
		NamedElement next;
		while (iter.hasNext()) {
			next = (NamedElement) iter.next();
			// name.equals is called on the argument, so name must not be null; an unnamed element
			// never matches.
			if (name.equals(next.getName()) && (next instanceof Classifier)) {
				return (Classifier) next;
			}
		}
		return null;
	}
}
