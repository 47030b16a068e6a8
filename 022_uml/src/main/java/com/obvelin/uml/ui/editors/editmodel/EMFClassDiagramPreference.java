/*
 * Types EMF class diagram preferences with no members beyond the class diagram preference.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface EMFClassDiagramPreference extends ClassDiagramPreference {
}
