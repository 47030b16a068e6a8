/*
 * UML resource factory, reached through a shared INSTANCE, whose createResourceGen returns a
 * CustomUmlResource for the given URI in place of the default UML resource.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl;

public class FitResourceFactory extends UMLResourceFactoryImpl {
	
	public static final FitResourceFactory INSTANCE = new FitResourceFactory();
	
	/**
	 * @see org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl#createResourceGen(org.eclipse.emf.common.util.URI)
	 */
	public Resource createResourceGen(URI uri) {
		return new CustomUmlResource(uri);
	}
}
