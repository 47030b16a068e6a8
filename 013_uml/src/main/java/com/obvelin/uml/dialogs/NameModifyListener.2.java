/*
 * Copies the name field's text into the dialog on every edit. The cast requires the listener to be
 * attached to a Text widget.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

//名称文本框内容更改
class NameModifyListener implements ModifyListener {

	final ParameterInputDialog dialog;

	NameModifyListener(ParameterInputDialog parent) {
		this.dialog = parent;
	}

	public void modifyText(ModifyEvent event) {
		dialog.setName(((Text) event.getSource()).getText());
	}
}
