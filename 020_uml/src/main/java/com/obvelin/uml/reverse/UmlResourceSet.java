/*
 * Creates its PlatformURIConverter on the first getURIConverter call and returns that same
 * converter afterwards.
 */
package com.obvelin.uml.reverse;

import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class UmlResourceSet extends ResourceSetImpl {

	public URIConverter getURIConverter() {
		if (uriConverter == null)
			uriConverter = new PlatformURIConverter(this);
		return uriConverter;
	}
}
