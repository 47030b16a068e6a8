package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the selected parameter rows from the table only. The operation model receives the
 * table's parameters on OK.
 */
class RemoveParameterListener extends SelectionAdapter {

	final OperationEditDialog owner;

	RemoveParameterListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;

	}

	public void widgetSelected(SelectionEvent e) {
		// get the selected items in the parameters list viewer and store the
		// selected indexes
		int[] selection = owner.parametersViewer.getTable()
				.getSelectionIndices();

		// remove items from the parameters list viewer
		owner.parametersViewer.getTable().remove(selection);

		// clear the parameters list viewer selection and refresh it
		owner.parametersViewer.getTable().deselectAll();
		owner.parametersViewer.getTable().setRedraw(true);
		owner.parametersViewer.getTable().redraw();

		// validate the dialog
		owner.validate();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		Log.logDebug("button removeParameterButton default selected");
	}
}
