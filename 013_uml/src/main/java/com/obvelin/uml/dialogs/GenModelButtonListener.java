/*
 * Lets a click on the generate button of GenModelSelectionDialog run generateModel; default
 * selection does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class GenModelButtonListener implements SelectionListener {
	final GenModelSelectionDialog dialog;
	
	GenModelButtonListener(GenModelSelectionDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetDefaultSelected(SelectionEvent evt) {
		
	}
	
	public void widgetSelected(SelectionEvent evt) {
		dialog.generateModel();
	}	
}
