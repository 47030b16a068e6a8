package com.obvelin.uml.diagram;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.widgets.Text;

/**
 * A focus listener that hides the specified text widget when focus is lost.
 */
public final class HideOnFocusLostListener extends FocusAdapter {

	/**
	 * The text widget that is hidden on focus lost.
	 */
	private final Text text;

	public final SelectionAdapter owner;

	/**
	 * Sets this listener's text widget. The widget is hidden when focus is lost.
	 * 
	 * @param text the widget to hide on focus lost
	 */
	public HideOnFocusLostListener(final SelectionAdapter owner, Text text) {
		this.owner = owner;
		this.text = text;
	}

	/**
	 * Handles focus lost by hiding the text widget.
	 * 
	 * @param e the event causing focus to be lost
	 */
	public void focusLost(FocusEvent e) {
		// Focus can be lost while the widget is being disposed, and setVisible on a disposed
		// widget throws.
		if (!this.text.isDisposed()) {
			this.text.setVisible(false);
		}
	}
}
