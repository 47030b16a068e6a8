/*
 * Adds a settable classifier name and a read-only role name to collaboration objects.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationObjectEditModel extends
		CollaborationItemEditModel {
	String getClassifierName();

	void setClassifierName(String value);

	String getRoleName();
}
