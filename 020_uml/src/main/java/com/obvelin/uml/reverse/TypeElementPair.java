/*
 * Mutable holder that pairs a Java type with the UML templateable element built for it.
 */
package com.obvelin.uml.reverse;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;

public class TypeElementPair {
	// \cond internal

	public IType javaHost;
	public TemplateableElement element;

	public TypeElementPair(IType st, TemplateableElement classifier) {
		javaHost = st;
		element = classifier;
	}

	// \endcond
}
