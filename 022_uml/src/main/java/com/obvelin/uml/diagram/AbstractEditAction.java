package com.obvelin.uml.diagram;

public class AbstractEditAction extends WireContextMenu {

	/**
	 * Opening is refused whenever getContext().isValid2() holds.
	 */
	@Override
	public boolean canOpenGroup() {
		if (getContext().isValid2())
			return false;
		return true;
	}
	
	@Override
	public void performDefault() {
		getWireModel().edit();
	}
}
