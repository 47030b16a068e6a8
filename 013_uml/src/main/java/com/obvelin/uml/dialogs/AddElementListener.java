package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.IWorkbench;

/**
 * Lets the user pick a model type and appends it to the exceptions list, at most once per object.
 */
class AddElementListener extends SelectionAdapter {
	final OperationEditDialog owner;

	AddElementListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ModelTypeSelectionDialog dialog = new ModelTypeSelectionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), owner.classModel);

		// Cancelling or closing the chooser leaves the list unchanged.
		if (dialog.open() != Window.OK) {
			return;
		}

		// Get the selected object
		Object object = dialog.getFirstResult();

		// verify if the current object is already in the viewer's list
		// if not in the list, add the new element, else it cannot be added
		int elementCount = owner.exceptionsViewer.getList().getItemCount();

		for (int i = 0; i < elementCount; i++) {
			// Duplicates are found by reference identity, not equals, so only the very same
			// instance is rejected.
			if (owner.exceptionsViewer.getElementAt(i) == object) {
				// element is already in the model,
				// stop here, the new object cannot be added
				return;
			}
		}

		// if the code reaches this point, just add the element to the model
		owner.exceptionsViewer.add(object);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		super.widgetDefaultSelected(e);
	}
}
