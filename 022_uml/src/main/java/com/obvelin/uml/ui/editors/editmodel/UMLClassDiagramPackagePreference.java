package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated true
 */
public interface UMLClassDiagramPackagePreference extends
		ClassDiagramPackagePreference {

}
