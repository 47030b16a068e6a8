/*
 * Adds a dependency preference, a setter taking two spacing values, and separate start and end
 * offset getters.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DependencyEditModel extends WireEditModel {
	DiagramDependencyPreference getPreference();

	void setPreference(DiagramDependencyPreference preference);

	void setSpacing(int start, int end);

	int getStartOffset();

	int getEndOffset();
}
