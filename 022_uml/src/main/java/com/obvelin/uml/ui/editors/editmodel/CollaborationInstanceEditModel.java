/*
 * Extends a collaboration object with an instance name and with active and singleton flags, each
 * exposed as a getter and setter pair.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationInstanceEditModel extends
		CollaborationObjectEditModel {

	boolean isActive();

	void setActive(boolean value);

	boolean isSingleton();

	void setSingleton(boolean value);

	String getInstanceName();

	void setInstanceName(String value);
}
