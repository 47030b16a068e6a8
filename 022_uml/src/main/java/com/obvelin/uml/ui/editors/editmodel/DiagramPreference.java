/*
 * Gives diagram preferences grid visibility and snapping flags and a way to restore defaults.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DiagramPreference extends Preference {
	boolean isShowGrid();

	void setShowGrid(boolean showGrid);

	boolean isSnapToGrid();

	void setSnapToGrid(boolean snapToGrid);

	void resetDefaults();
}
