/*
 * Adds a label and a write-only multiplicity string to database wire ends.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DatabaseEndEditModel extends WireEndEditModel {
	LabelEditModel getLabel8();

	void setLabel(LabelEditModel value);

	void setMultiplicity(String value);
}
