/*
 * Edit-model extension with a single callback that receives a changed name.
 */
package com.obvelin.uml.diagram;

public interface NameChangeListener extends ExtendableEditModel {
	void onNameChanged(String name);
}
