package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Method Dimension text field listener.
 */
public class MethodDimensionModifyListener implements ModifyListener {
	final MethodTabItem tabItem;

	/**
	 * Constructor with the MethodTabItem
	 * 
	 * @param tabItem
	 */
	public MethodDimensionModifyListener(MethodTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * Set the type multiplicity.
	 * 
	 * @param e
	 *            {@link ModifyEvent}
	 */
	public void modifyText(ModifyEvent e) {
		// Set the type multiplicity.
		int dim = 0;
		// Empty or non-numeric dimension text leaves dim at 0, so nothing is updated.
		try {
			dim = Integer.parseInt(tabItem.dimensionCombo.getText());
		} catch (NumberFormatException exc) {
			// ignor exc
		}
		int index = tabItem.returnTypeCombo.getText().indexOf("[]"); //$NON-NLS-1$
		// Acts only on a positive dimension with no "[]" in the return type yet, e.g. dimension 1
		// with "String".
		if (dim > 0 && index == -1) {
			tabItem.manageArrayType(tabItem.returnTypeCombo.getText());
		}

	}
}
