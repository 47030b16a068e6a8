/*
 * Adds a main label, a role label, and write-only multiplicity and role name strings to component
 * wire ends.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentEndEditModel extends WireEndEditModel {
	LabelEditModel getLabel6();

	void setLabel(LabelEditModel value);

	LabelEditModel getRoleLabel();

	void setRoleLabel(LabelEditModel value);

	void setMultiplicity(String value);

	void setRoleName(String value);
}
