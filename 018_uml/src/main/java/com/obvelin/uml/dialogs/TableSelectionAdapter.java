package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class TableSelectionAdapter extends SelectionAdapter {

	final TagEditorComposite panel;

	TableSelectionAdapter(TagEditorComposite panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent e) {
		panel.changed = true;
		// Handle row selection
		int row = panel.table.getSelectionIndex();
		// A click on a row's check box, or an event with no row selected, only copies the
		// checked flag.
		if (e.detail == SWT.CHECK || row == -1) {
			// Selected by checkbox
			TableItem item = (TableItem) e.item;
			AttributeDefinition definition = (AttributeDefinition) item
					.getData();
			definition.setChecked(item.getChecked());
			return;
		}

		// Bring up editor for column 1
		TableItem item = panel.table.getItem(row);
		AttributeDefinition definition = (AttributeDefinition) item.getData();

		// Do not activate editors for fixed attributes
		if (definition.getType().equals("FIXED"))
			return;

		// Only one cell editor exists at a time; the previous Text is disposed before a new one
		// takes its place.
		Control oldEditor = panel.tableEditor.getEditor();
		if (oldEditor != null)
			oldEditor.dispose();

		// The editor works on column 1, seeded with its current text; each edit flows back through
		// CellTextModifyListener.
		Text text = new Text(panel.table, SWT.NONE);
		text.setText(item.getText(1));
		text.addModifyListener(new CellTextModifyListener(this, item));
		panel.tableEditor.horizontalAlignment = SWT.LEFT;
		panel.tableEditor.grabHorizontal = true;
		panel.tableEditor.minimumWidth = 50;
		panel.tableEditor.setEditor(text, item, 1);
		text.setFocus();
	}

}
