/*
 * State item with a composite flag, an integer level and an activity string.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StateEditModel extends StateItemEditModel {

	boolean isComposite();

	void setComposite(boolean composite);

	int getLevel();

	void setLevel(int level);

	String getActivity();

	void setActivity(String activity);

}
