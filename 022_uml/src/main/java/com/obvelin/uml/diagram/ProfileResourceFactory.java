/*
 * Resource factory with a shared INSTANCE; its createResourceGen returns a new CustomUMLResource
 * for each URI it is given.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl;

public class ProfileResourceFactory extends UMLResourceFactoryImpl {

	public static final ProfileResourceFactory INSTANCE = new ProfileResourceFactory();

	@Override
	public Resource createResourceGen(URI uri) {
		Resource result = new CustomUMLResource(uri);
		return result;
	}
}
