/*
 * Removes every selected entry from the exception list in one call and passes the same indices to
 * the edit model, then clears the selection and redraws.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveExceptionListener extends SelectionAdapter {


	final ClassDiagramEditModel2 dialog;

	RemoveExceptionListener(ClassDiagramEditModel2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {

		// The indices are read before removal, because removing items shifts the positions of
		// those that remain.
		int[] indexes = this.dialog.exceptionList.getSelectionIndices();
		this.dialog.exceptionList.remove(indexes);
		this.dialog.editModel.setExceptionIndexes(indexes);
		this.dialog.exceptionList.deselectAll();
		this.dialog.exceptionList.setRedraw(true);
		this.dialog.exceptionList.redraw();

	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
