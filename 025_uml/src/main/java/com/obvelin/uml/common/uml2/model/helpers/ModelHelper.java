/*
 * Builds a UML element's qualified name by joining the names of its enclosing namespaces, up to
 * the nearest package, with a separator; the one-argument form uses '.'.
 */
package com.obvelin.uml.common.uml2.model.helpers;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.util.Stack;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Helper for UML Model.
 */
public class ModelHelper {

	public static final String PRIMITIVE_PACKAGE = "Java";

	public static String getUMLFullQualifiedName(NamedElement element) {
		return getUMLFullQualifiedName(element, '.');
	}

	public static String getUMLFullQualifiedName(NamedElement element,
			char splitString) {
		if (element == null) {
			return "";
		}

		if (element.getNamespace() != null
				&& !(element instanceof PrimitiveType)) {
			Stack temp = new Stack();
			EClass packageClass = UMLPackage.eINSTANCE.getPackage();
			// Starting from the namespace findRootNamespace returns, owners are pushed up to and
			// including the first Package, so popping yields the outermost first. For example,
			// pushing Outer and then package p gives "p.Outer." before the element name. Nothing
			// above that package is added, and a Package element gets only its own name.
			if (!packageClass.isInstance(element)) {
				NamedElement owner = HelperFactory.namespace
						.findRootNamespace(element);
				while (owner != null) {
					temp.push(owner);
					if (packageClass.isInstance(owner)) {
						break;
					}
					owner = owner.getNamespace();
				}
			}
			StringBuffer buffer = new StringBuffer();
			if (temp.size() > 0) {
				NamedElement tempOwner = null;
				while (!temp.empty()) {
					tempOwner = (NamedElement) temp.pop();
					String ownerName = tempOwner.getName();
					// Owners with null or empty names add neither a name nor a separator.
					if (ownerName != null && !ownerName.equals("")) {
						buffer.append(ownerName);
						buffer.append(splitString);
					}
				}
			}
			buffer.append(element.getName());
			String eleName = buffer.toString();
			// '$' separated inner class names get the separator as well
			if (eleName.indexOf('$') != -1) {
				eleName = eleName.replace('$', splitString);
			}
			return eleName;
		} else {
			// Elements without a namespace, and all primitive types, return the bare name.
			return element.getName();
		}
	}

}
