/*
 * Opens an in-place Text editor over column 1 of the selected tagged value row. It wires in
 * listeners that copy typed text into the row and hide the editor when focus is lost.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class TaggedValueEditorSelectionListener extends SelectionAdapter {
	final TaggedValuesTabItem item;
	private final TableEditor editor;

	public TaggedValueEditorSelectionListener(TaggedValuesTabItem propertyTabItem, TableEditor aEditor) {
		item = propertyTabItem;
		editor = aEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = item.taggedValuesTable.getSelectionIndex();
		// Nothing is edited when no row is selected or the tab is read-only.
		if (index == -1 || item.isReadOnly()) {
			return;
		}
		final TableItem tableItem = item.taggedValuesTable.getItem(index);
		Control oldEditor = editor.getEditor();
		// The previous editor control is disposed first, so only one Text sits over the table at a
		// time.
		if (oldEditor != null)
			oldEditor.dispose();
		final Text text = new Text(item.taggedValuesTable, SWT.NONE);
		WidgetUtil.setText(text, tableItem.getText(1));
		text.addModifyListener(new TaggedValueEditorModifyListener(this, tableItem));
		text.addFocusListener(new TaggedValueEditorFocusListener(this, text));

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;

		editor.setEditor(text, tableItem, 1);
		text.setFocus();

	}
}
