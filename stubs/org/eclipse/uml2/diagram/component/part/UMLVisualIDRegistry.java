/*
 * Stand-in for org.eclipse.uml2.diagram.component.part.UMLVisualIDRegistry of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.component.part;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.common.part.VisualIDs;

/**
 * The visual IDs of the component diagram (model ID UMLComponent).
 */
public class UMLVisualIDRegistry {

	private static final VisualIDs IDS = new VisualIDs("UMLComponent", "component"); //$NON-NLS-1$ //$NON-NLS-2$

	public static String getModelID(View view) {
		return IDS.getModelID(view);
	}

	public static String getType(int visualID) {
		return IDS.getType(visualID);
	}

	public static int getVisualID(View view) {
		return IDS.getVisualID(view);
	}
}
