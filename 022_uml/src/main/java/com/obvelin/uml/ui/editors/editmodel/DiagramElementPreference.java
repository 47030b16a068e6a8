/*
 * Adds a settable visibility flag to preferences for diagram elements.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DiagramElementPreference extends Preference {
	boolean isVisible();

	void setVisible(boolean visible);
}
