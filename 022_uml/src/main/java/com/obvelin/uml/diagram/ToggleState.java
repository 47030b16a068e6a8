/*
 * Sort settings plus two independent flags, visible and locked, both false by default; the
 * constructors only pass their arguments to the superclass.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class ToggleState extends SortSettings {

	public ToggleState() {
		super();
	}

	public ToggleState(Collection metaclasses, BaseComparator comparator) {
		super(metaclasses, comparator);
	}

	private boolean visible = false;
	private boolean locked = false;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
