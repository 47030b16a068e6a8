/*
 * Options page that turns its detail options on or off each time it is shown, based on the
 * selected diagram element's type id.
 */
package com.obvelin.uml.diagram;

public class ElementVisibilityPage extends DiagramOptionsPage {

	public ElementVisibilityPage() {
		super();
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (canEnableDetails()) {
			enableDetailOptions();
		} else {
			disableDetailOptions();
		}
	}

	@Override
	public boolean canEnableDetails() {
		int typeId = getDiagramElement().getElementType();
		// Ids 3 and 4 return false, and any other id returns true.
		if (typeId != 3 
			&& typeId != 4)
		    return true;
		return false;
	}

}
