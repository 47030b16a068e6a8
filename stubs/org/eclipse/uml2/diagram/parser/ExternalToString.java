/*
 * Stand-in for org.eclipse.uml2.diagram.parser.ExternalToString of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Renders a model element as label text, and tells which feature changes change the text.
 */
public interface ExternalToString {

	String getToString(EObject element, int flags);

	boolean isAffectingFeature(EStructuralFeature feature);

	/**
	 * A rendering whose text also depends on other elements than the one rendered.
	 */
	interface WithReferences extends ExternalToString {

		List getAdditionalReferencedElements(EObject element);
	}
}
