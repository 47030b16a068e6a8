/*
 * Gives each collaboration item an item name that can be read and set.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationItemEditModel extends SchemaEditModel {
	String getItemName();

	void setItemName(String value);
}
