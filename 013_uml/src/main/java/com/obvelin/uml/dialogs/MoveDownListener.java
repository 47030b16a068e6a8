package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener called when the Move Down button is pressed. Moves down the selected
 * parameter.
 */
class MoveDownListener extends SelectionAdapter {
	final OperationEditDialog owner;

	MoveDownListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;
	}

	/**
	 * -1 means nothing is selected. The last index cannot move down.
	 */
	public void widgetSelected(SelectionEvent e) {
		// find the selected item
		int selection = owner.parametersViewer.getTable().getSelectionIndex();
		// find parameters list item count
		int elementCount = owner.parametersViewer.getTable().getItemCount();

		// make sure the selected index is not last in line (bottom)
		if (selection != -1 && selection < (elementCount - 1)) {
			// The viewer input is an Object array, so the order is changed on a list rebuilt from
			// the viewer and then set back as a new array.
			List model = new ArrayList();
			// get all elements from the viewer
			for (int i = 0; i < elementCount; i++) {
				model.add(owner.parametersViewer.getElementAt(i));
			}
			// now the elements are in the model
			// remove the selected element from model
			Object tmp = model.get(selection);
			// Example: four items a,b,c,d with selection 1 give a,c,b,d. Since 1+2 < 4, Move Down
			// stays enabled; from selection 2 the item lands last and 4 < 4 disables it.
			model.remove(selection);
			// add the selected element one pos down
			model.add(selection + 1, tmp);

			// display the modified model to the user
			owner.parametersViewer.setInput(model.toArray());
			// enable the moveUp button
			owner.moveUpButton.setEnabled(true);
			// check the moveDown button
			owner.moveDownButton.setEnabled((selection + 2) < elementCount);
		}

		// validate the dialog
		owner.validate();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		Log.logDebug("button move down default selected");
	}
}
