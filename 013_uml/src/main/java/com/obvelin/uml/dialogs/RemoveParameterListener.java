package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the selected parameter rows from the table and the same indices from the operation
 * model, so table rows and model parameters stay aligned position by position.
 */
class RemoveParameterListener extends SelectionAdapter {

	final OperationEditDialog owner;

	RemoveParameterListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;

	}

	/**
	 * The selected indices are read once, before any removal, so both removals act on the same
	 * positions.
	 */
	public void widgetSelected(SelectionEvent e) {
		// get the selected items in the parameters list viewer and store the
		// selected indexes
		int[] selection = owner.parametersViewer.getTable()
				.getSelectionIndices();

		// remove items from the parameters list viewer
		owner.parametersViewer.getTable().remove(selection);

		// update the parameters model
		owner.operationModel.removeParameters(selection);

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
