/*
 * Keeps the configuration view in step with the tree selection: it ends any open in-place edit,
 * refreshes the button states and shows the description stored for the newly selected element.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeListener2 implements ISelectionChangedListener {
	final MetaPackageConfigurationControl view;

	SelectionChangeListener2(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org
	 * .eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Deactivating first keeps an edit for the previously selected item from staying open over
		// the new selection.
		if (view.cellEditor != null)
			view.cellEditor.deactivate();
		view.updateButtons();
		String value = (String) view.descriptions.get(view.getSelectedElement());
		// An element with no entry in the descriptions map gets a null description.
		if (value == null)
			view.showDescription(null, 0);
		else
			view.showDescription(value, 3);
	}
}
