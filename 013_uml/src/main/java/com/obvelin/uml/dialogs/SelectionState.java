package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Button;

/**
 * Shared state: the table's elements, the model whose chain is exposed, and the check-all button.
 */
class SelectionState {
	public Object[] elements;

	public AbstractModelSorter model;

	protected Button button;
}
