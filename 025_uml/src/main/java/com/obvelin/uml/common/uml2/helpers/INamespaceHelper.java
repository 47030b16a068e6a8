/*
 * Declares moving UML elements into a namespace and reading an element's namespace or root
 * namespace. The setNamespace overloads cover actions, classifiers, properties, operations and
 * enumeration literals, with NamedElement as the general case; Java picks the overload from the
 * argument's static type, so a Property held in a NamedElement variable goes to the general
 * version.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public interface INamespaceHelper
{
	void setNamespace(Action element, Namespace namespace);

	void setNamespace(Classifier element, Namespace namespace);

	void setNamespace(Property element, Namespace namespace);

	void setNamespace(Operation element, Namespace namespace);

	void setNamespace(EnumerationLiteral element, Namespace namespace);

	void setNamespace(NamedElement element, Namespace namespace);
	
	Namespace getNamespace(NamedElement element);
	
	NamedElement findRootNamespace(NamedElement element);
}
