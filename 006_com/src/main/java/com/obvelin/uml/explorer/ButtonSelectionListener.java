/*
 * Handles a button selection event by telling SelectionOwner.setSelected whether the pressed
 * button is the owner's selected button.
 */
package com.obvelin.uml.explorer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class ButtonSelectionListener extends SelectionAdapter {
	public final SelectionOwner owner;

	public ButtonSelectionListener(SelectionOwner owner) {
		super();
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		Button b = (Button) event.widget;
		// Only a button that has become selected triggers an update, so deselection events do
		// nothing.
		if (b.getSelection()) {
			SelectionOwner.setSelected(owner, b == SelectionOwner
					.getSelectedButton(owner));
		}
	}
}
