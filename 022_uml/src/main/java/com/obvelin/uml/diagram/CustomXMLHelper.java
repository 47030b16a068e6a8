package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;

/**
 * XML helper of the project's UML resources: the XMI helper bound to the resource it reads and
 * writes.
 */
public class CustomXMLHelper extends XMIHelperImpl {

	public CustomXMLHelper(XMLResource resource) {
		super(resource);
	}
}
