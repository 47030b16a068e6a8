/*
 * Answers structural queries on UML2 types by running UMLSwitch instances over them. Nested
 * classifiers, attributes and operations come from a switch chosen by the type's metaclass.
 * getAllSupertypes walks generalizations recursively into one list without duplicates, and
 * findNestedClassifier searches the nested list by name.
 */
package com.obvelin.uml.depanalysis;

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
 * Assists with classifier-specific navigation & search operations.
 */
public class UmlTypeHelper implements ITypeHelper {

	/**
	 * Collects the nested classifiers.
	 */
	public static final UMLSwitch nestedClassifierSwitch = new UMLSwitch() {

		public Object caseInterface(Interface i) {
			return i.getNestedClassifiers();
		}

		public Object caseEnumeration(Enumeration e) {
			Namespace ns = e.getNamespace();
			// Enumerations find nested classifiers by name among their namespace siblings. For
			// enum Color, "Color$Shade" matches, but "Color$Shade$Dark" does not, because it has a
			// second '$' after the prefix.
			String enumName = e.getName() + '$';
			final int length = enumName.length();
			// When nothing matches, the shared EMPTY_LIST is returned, so callers must not add to
			// the result.
			EList result = EMPTY_LIST;
			for (NamedElement el : (Collection<NamedElement>) ns.getOwnedMembers()) {
				if (el instanceof Classifier && el != e) {
					String elName = ((Classifier)el).getName();
					if (elName != null && elName.startsWith(enumName) && elName.indexOf('$', length) == -1) {
						// never add to the shared empty list
						if (result == EMPTY_LIST)
							result = new BasicEList();
						result.add(el);
					}
				}
			}	
			return result;
		}

		public Object caseClass(org.eclipse.uml2.uml.Class c) {
			// Other types fall to the switch's default result; findNestedClassifier treats null as
			// having no nested classifiers.
			return c.getNestedClassifiers();
		}
	};

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#getOwnedAttributes(org.eclipse.uml2.uml.Type)
	 */
	public EList getOwnedAttributes(Type type) {
		return (EList) attributesSwitch.doSwitch(type);
	}

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#getOwnedAttribute(org.eclipse.uml2.uml.Type, java.lang.String)
	 */
	public Property getOwnedAttribute(Type type, String attrName) {
		// The attribute name is stored on the switch right before doSwitch, since doSwitch takes
		// only the type.
		attributeSwitch.setAttributeName(attrName);
		return (Property) attributeSwitch.doSwitch(type);
	}

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#getOwnedOperations(org.eclipse.uml2.uml.Type)
	 */
	public EList getOwnedOperations(Type type) {
		return (EList) operationSwitch.doSwitch(type);
	}

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#getAllSupertypes(org.eclipse.uml2.uml.Type)
	 */
	public Collection getAllSupertypes(Type type) {

		// Non-classifiers and classifiers without generals get the immutable
		// Collections.EMPTY_LIST; otherwise a new ArrayList is filled.
		if (!(type instanceof Classifier))
			return Collections.EMPTY_LIST;

		Classifier cls = (Classifier) type;
		if (cls.getGenerals().isEmpty())
			return Collections.EMPTY_LIST;

		Collection list = new ArrayList();
		collectAllSupertypes(cls, list);

		return list;
	}

	/**
	 * Collects all supertypes of the classifier recursively.
	 * 
	 * @param cls the type
	 * @param result the collection to place supertypes into
	 */
	public void collectAllSupertypes(Classifier cls, Collection result) {
		// Direct generals are added first, then each is recursed into. For D extending B and C,
		// both extending A, the result is B, C, A, with A listed once.
		EList generals = cls.getGenerals();
		if (generals.isEmpty())
			return;
		// supertypes first
		Collection added = new ArrayList();
		for (Iterator it = generals.iterator(); it.hasNext(); ) {
			Classifier s = (Classifier) it.next();
			if (!result.contains(s)) {
				result.add(s);
				added.add(s);
			}
		}
		// then more supertypes (all of them)
		for (Iterator it = added.iterator(); it.hasNext(); ) {
			Classifier s = (Classifier) it.next();
			// Recursion covers only newly added supertypes, which stops repeats and cycles in the
			// generalization graph.
			collectAllSupertypes(s, result);
		}
	}

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#getNestedClassifiers(org.eclipse.uml2.uml.Type)
	 */
	public EList getNestedClassifiers(Type type) {
		return (EList) nestedClassifierSwitch.doSwitch(type);
	}

	/*
	 * @see com.obvelin.uml.common.uml2.helpers.ITypeHelper#findNestedClassifier(org.eclipse.uml2.uml.Type, java.lang.String)
	 */
	public Type findNestedClassifier(Type type, String name) {
		EList nested = getNestedClassifiers(type);
		if (nested == null)
			return null;
		for (Iterator it = nested.iterator(); it.hasNext(); ) {
			NamedElement el = (NamedElement) it.next();
			// name must be non-null. The first classifier with an equal name wins, and
			// non-classifier members with that name are skipped.
			if (name.equals(el.getName()) && el instanceof Classifier)
				return (Classifier) el;
		}

		return null;
	}


}
