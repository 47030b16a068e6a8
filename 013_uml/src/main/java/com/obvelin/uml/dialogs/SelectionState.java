/*
 * Plain holder for DualListController's elements, comparator chain and all-check button.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;

import org.eclipse.swt.widgets.Button;

class SelectionState {
	public Object[] elements;

	public BaseComparator model;

	protected Button button;
}
