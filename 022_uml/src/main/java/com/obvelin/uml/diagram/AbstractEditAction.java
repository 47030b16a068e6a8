/*
 * Context-menu action whose group-open step calls edit on the wire model, and it is allowed only
 * while isValid2 is false.
 */
package com.obvelin.uml.diagram;

public class AbstractEditAction extends WireContextMenu {

	/**
	 * Opening is refused whenever getEditPartModel().isValid2() holds.
	 */
	@Override
	public boolean canOpenGroup() {
		if (getEditPartModel().isValid2())
			return false;
		return true;
	}
	
	@Override
	public void onOpenGroup() {
		getWireModel().edit();
	}
}
