package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener called when the Move Up button is pressed.
 * Moves up the selected element.
 * This affects only the parametersViewer listbox.
 */
class MoveUpListener extends SelectionAdapter {

	final OperationEditDialog owner;

	MoveUpListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		// find the selected item
		int selection = owner.parametersViewer.getTable().getSelectionIndex();

		// make sure the selected index is not 0 (can't move 0 any more up)
		if (selection > 0) {
			// The viewer input is an Object array, so the order is changed on a list rebuilt from
			// the viewer and then set back as a new array.
			List model = new ArrayList();
			// get all elements from the viewer
			int elementCount = owner.parametersViewer.getTable().getItemCount();
			for (int i = 0; i < elementCount; i++) {
				model.add(owner.parametersViewer.getElementAt(i));
			}
			// now the elements are in the model
			// remove the selected element from model
			Object tmp = model.get(selection);
			// Example: items a,b,c,d with selection 2 give a,c,b,d. The moved item is now at 1, so
			// Move Up stays enabled; had it landed at 0, Move Up would be disabled. A selection of
			// 0 or -1 (nothing selected) fails the check above.
			model.remove(selection);
			// add the selected element one pos up
			model.add(selection - 1, tmp);

			// display the modified model to the user
			owner.parametersViewer.setInput(model.toArray());
			// check the moveUp button
			owner.moveUpButton.setEnabled((selection - 1) > 0);
			// enable the moveDown button
			owner.moveDownButton.setEnabled(true);
		}

		// validate the dialog
		owner.validate();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		Log.logDebug("button move up default selected");
	}
}
