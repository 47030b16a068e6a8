/*
 * Routes the option browse button, by plain or default selection, to the tool page, passing the
 * OptionTextBinding stored as the button's widget data.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class OptionButtonListener implements SelectionListener {

	final ToolSelectionPage page;

	OptionButtonListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateOptionValue((OptionTextBinding) e.widget.getData());
	}

}
