/*
 * Holds a selected flag through FlaggedMapping plus a separate enabled flag, which AttributeEditor
 * reads when applying an edit.
 */
package com.obvelin.uml.dialogs;

class BooleanEditState extends FlaggedMapping {

	protected boolean enabled2;

	public BooleanEditState(boolean selected, boolean enabled) {
		super(selected);
		enabled2 = enabled;
	}

	public boolean getEnabled() {
		return enabled2;
	}

	public void setEnabled(boolean selected) {
		enabled2 = selected;
	}

}
