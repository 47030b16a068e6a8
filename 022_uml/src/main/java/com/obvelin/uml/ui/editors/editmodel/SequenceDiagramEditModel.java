/*
 * Diagram edit model for sequence diagrams, holding a SequenceDiagramPreference.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface SequenceDiagramEditModel extends DiagramEditModel {
	public SequenceDiagramPreference getPreference();

	public void setPreference(SequenceDiagramPreference pref);

}
