/*
 * UML resource whose XML handling goes through a CustomXMLHelper created for this resource, and
 * which carries a public map for use as a cache.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.uml.internal.resource.UMLResourceImpl;

public class CustomUMLResource extends UMLResourceImpl{

	public HashMap cache = new HashMap();
	/**
	 * Creates an instance of the resource.
	 */
	public CustomUMLResource(URI uri) {
		super(uri);
	}

	public XMLHelper createXMLHelper() {
		return new CustomXMLHelper(this);
	}
	
}
