/*
 * Gives component interfaces a read-only name, a provided flag and a settable icon path.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentInterfaceEditModel extends SchemaEditModel {

	String getInterfaceName();

	boolean isProvided();

	void setProvided(boolean value);

	String getIconPath();

	void setIconPath(String path);
}
