/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.util.ViewUtil of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Helpers on notation views.
 */
public class ViewUtil {

	/** The index that puts a new view after its siblings. */
	public static final int APPEND = -1;

	/**
	 * The semantic element of the view or, when it has none of its own, of its nearest container that has one;
	 * null for an element that is a proxy left unresolved.
	 */
	public static EObject resolveSemanticElement(View view) {
		for (View next = view; next != null; next = next.eContainer() instanceof View ? (View) next.eContainer()
				: null) {
			if (next.isSetElement()) {
				EObject element = next.getElement();
				return element == null || element.eIsProxy() ? null : element;
			}
		}
		return null;
	}
}
