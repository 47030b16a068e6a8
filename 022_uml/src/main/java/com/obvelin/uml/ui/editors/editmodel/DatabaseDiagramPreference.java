/*
 * Types the preference returned by database diagrams, adding nothing to diagram preferences.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DatabaseDiagramPreference extends DiagramPreference {
}
