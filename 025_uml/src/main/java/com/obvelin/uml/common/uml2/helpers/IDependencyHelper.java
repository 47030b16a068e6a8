/*
 * Declares lookups of UML dependencies: one between a client and supplier filtered by EClass, all
 * of an element's dependencies, or a Map built over a package for given client and supplier
 * metaclasses.
 */
package com.obvelin.uml.common.uml2.helpers;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

public interface IDependencyHelper {
	Dependency findDependency(Element client, Element supplier, EClass eClass);

	List getAllDependencies(Element element);

	Map getAllDependencies(Element pack, EClass clientClass, EClass supplierClass);
}
