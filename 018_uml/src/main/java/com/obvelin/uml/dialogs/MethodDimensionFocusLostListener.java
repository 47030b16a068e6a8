package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Method Dimension Focus lost.
 */
public class MethodDimensionFocusLostListener extends FocusAdapter {

	final MethodTabItem tabItem;

	/**
	 * Constructor with method tab itemt
	 * 
	 * @param tabItem
	 */
	public MethodDimensionFocusLostListener(MethodTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * Set the type multiplicity.
	 * 
	 * @param e
	 *            {@link FocusEvent}
	 */
	public void focusLost(FocusEvent e) {
		// Set the type multiplicity.
		int dim = 0;
		// Empty or non-numeric dimension text leaves dim at 0, which skips the update below.
		try {
			dim = Integer.parseInt(tabItem.dimensionCombo.getText());
		} catch (NumberFormatException exc) {
			// ignor exc
		}
		int index = tabItem.returnTypeCombo.getText().indexOf("[]"); //$NON-NLS-1$
		// Acts only on a positive dimension with no "[]" in the return type yet, e.g. dimension 2
		// with "int" calls manageArrayType.
		if (dim > 0 && index == -1) {
			tabItem.manageArrayType(tabItem.returnTypeCombo.getText());
		}

	}
}
