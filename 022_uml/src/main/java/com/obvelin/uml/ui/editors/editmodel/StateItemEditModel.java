/*
 * Schema edit model base for state items, adding only an action name.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StateItemEditModel extends SchemaEditModel {

	String getActionName();

	void setActionName(String name);

}
