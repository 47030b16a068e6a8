/*
 * UML resource that exposes a public object map and supplies XmiHelper as its XML helper, passing
 * itself so the helper can reach this resource.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.uml.internal.resource.UMLResourceImpl;

public class CustomUmlResource extends UMLResourceImpl {

	public HashMap objectMap = new HashMap();

	public CustomUmlResource(URI uri) {
		super(uri);
	}

	/**
	 * Get the XML helper.
	 * 
	 * @return the helper.
	 */
	public XMLHelper createXMLHelper() {
		return new XmiHelper(this);
	}
	
}
