/*
 * Stand-in for org.eclipse.uml2.diagram.clazz.part.Messages of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.clazz.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the diagram, read from the bundle org.eclipse.uml2.diagram.clazz.part.messages; where the bundle
 * has none, NLS puts its own placeholder.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.uml2.diagram.clazz.part.messages"; //$NON-NLS-1$

	public static String AssociationClassClassesEditPart_title;

	public static String PackageClassifiersEditPart_title;

	public static String PrimitiveTypeAttributesEditPart_title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
