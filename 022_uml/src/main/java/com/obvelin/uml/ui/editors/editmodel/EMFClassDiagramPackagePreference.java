/*
 * Types EMF class diagram package preferences with no members beyond the package preference.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface EMFClassDiagramPackagePreference extends
		ClassDiagramPackagePreference {
}
