/*
 * Mirrors the editor's text into column 1 of the edited row on every modify event, so the table
 * holds the typed value without a separate commit; the event source must be a Text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class TaggedValueEditorModifyListener implements ModifyListener {
	final TaggedValueEditorSelectionListener selectionListener;
	private final TableItem item;

	TaggedValueEditorModifyListener(TaggedValueEditorSelectionListener taggedValueEditorSelectionListener, TableItem tableItem) {
		this.selectionListener = taggedValueEditorSelectionListener;
		this.item = tableItem;
	}

	public void modifyText(ModifyEvent event) {
		item.setText(1, ((Text) event.getSource()).getText());
	}
}
