/*
 * Builds a package holding class Order with nested class Line, plus a top-level class named
 * Order$Line$Tax. It checks that the namespace helper resolves that name to the nested Line, not
 * to Order or the package.
 */
package com.obvelin.uml.core;

import static org.junit.Assert.assertSame;

import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class UmlNamespaceHelperTest {

	/** An element named after two outer classes, Order$Line$Tax, resolves to the innermost one, Line. */
	@Test
	public void nameWithTwoOuterClassesResolvesToTheInnermost() {
		Package shop = UMLFactory.eINSTANCE.createPackage();
		org.eclipse.uml2.uml.Class order = shop.createOwnedClass("Order", false);
		org.eclipse.uml2.uml.Class line = (org.eclipse.uml2.uml.Class) order.createNestedClassifier("Line", order.eClass());
		org.eclipse.uml2.uml.Class tax = shop.createOwnedClass("Order$Line$Tax", false);

		assertSame(line, new UmlNamespaceHelper().getNamespace(tax));
	}
}
