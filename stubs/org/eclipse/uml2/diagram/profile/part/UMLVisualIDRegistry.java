/*
 * Stand-in for org.eclipse.uml2.diagram.profile.part.UMLVisualIDRegistry of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.profile.part;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.common.part.VisualIDs;

/**
 * The visual IDs of the profile diagram (model ID UMLProfile).
 */
public class UMLVisualIDRegistry {

	private static final VisualIDs IDS = new VisualIDs("UMLProfile", "profile"); //$NON-NLS-1$ //$NON-NLS-2$

	public static String getModelID(View view) {
		return IDS.getModelID(view);
	}

	public static String getType(int visualID) {
		return IDS.getType(visualID);
	}
}
