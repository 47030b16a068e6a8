/*
 * Marker interface making a preference an EMF EObject, with no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.emf.ecore.EObject;

public interface Preference extends EObject {
}
