/*
 * Removes all selected parameter rows at once and reports the removed indices to the edit model.
 * It then clears the selection, redraws, and re-runs validateParameters, because the signature has
 * changed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveParameterListener2 extends SelectionAdapter {


	final ClassDiagramEditModel2 dialog;

	RemoveParameterListener2(ClassDiagramEditModel2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {

		// With nothing selected, this index array is empty.
		int[] indexes = this.dialog.parameterTable.getSelectionIndices();
		this.dialog.parameterTable.remove(indexes);
		this.dialog.editModel.setParameterIndexes(indexes);
		this.dialog.parameterTable.deselectAll();
		this.dialog.parameterTable.setRedraw(true);
		this.dialog.parameterTable.redraw();
		this.dialog.validateParameters();

	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
