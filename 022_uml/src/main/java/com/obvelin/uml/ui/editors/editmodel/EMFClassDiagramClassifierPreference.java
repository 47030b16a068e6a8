/*
 * Types EMF class diagram classifier preferences with no members beyond the classifier preference.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface EMFClassDiagramClassifierPreference extends
		ClassDiagramClassifierPreference {
}
