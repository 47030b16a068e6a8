/*
 * Contract for one undoable property edit: its label and the model change.
 */
package com.obvelin.uml.editor;

public interface EditAction {

	public String getActionName();

	public void applyEdit();
}
