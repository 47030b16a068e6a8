/*
 * Stand-in for org.eclipse.uml2.diagram.statemachine.part.UMLVisualIDRegistry of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.statemachine.part;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.common.part.VisualIDs;

/**
 * The visual IDs of the statemachine diagram (model ID UMLStateMachine).
 */
public class UMLVisualIDRegistry {

	private static final VisualIDs IDS = new VisualIDs("UMLStateMachine", "statemachine"); //$NON-NLS-1$ //$NON-NLS-2$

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

	public static int getNodeVisualID(View containerView, EObject domainElement, EClass domainElementMetaclass,
			String semanticHint) {
		return IDS.getNodeVisualID(containerView, domainElement, domainElementMetaclass, semanticHint);
	}

	public static int getDiagramVisualID(EObject domainElement) {
		return IDS.getDiagramVisualID(domainElement);
	}

	public static int getLinkWithClassVisualID(EObject domainElement, EClass domainElementMetaclass) {
		return IDS.getLinkWithClassVisualID(domainElement, domainElementMetaclass);
	}
}
