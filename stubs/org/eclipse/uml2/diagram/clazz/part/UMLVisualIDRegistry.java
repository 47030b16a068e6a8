/*
 * Stand-in for org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.clazz.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.common.part.VisualIDs;

/**
 * The visual IDs of the clazz diagram (model ID UMLClass).
 */
public class UMLVisualIDRegistry {

	private static final VisualIDs IDS = new VisualIDs("UMLClass", "clazz"); //$NON-NLS-1$ //$NON-NLS-2$

	public static String getModelID(View view) {
		return IDS.getModelID(view);
	}

	public static String getType(int visualID) {
		return IDS.getType(visualID);
	}

	public static int getVisualID(View view) {
		return IDS.getVisualID(view);
	}

	public static int getNodeVisualID(View containerView, EObject domainElement) {
		return IDS.getNodeVisualID(containerView, domainElement, null, null);
	}
}
