package com.obvelin.uml.diagram;

import java.util.Collection;

public class ToggleSelection extends CollectionCommandBase {
	/**
	 * Both flags start false and are independent: setting one never touches the other.
	 */
	private boolean selected = false;
	private boolean hovered = false;

	public ToggleSelection() {
		super();
	}

	/**
	 * The target collection and selector are handed straight to the superclass.
	 */
	public ToggleSelection(Collection target, BaseComparator itemSelector) {
		super(target, itemSelector);
	}

	/**
	 * @return Returns the selected.
	 */
	public boolean getSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *        The selected to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return Returns the hovered.
	 */
	public boolean getHovered() {
		return hovered;
	}

	/**
	 * @param hovered
	 *        The hovered to set.
	 */
	public void setHovered(boolean hovered) {
		this.hovered = hovered;
	}
}
