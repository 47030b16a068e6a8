/*
 * Listens to the in-place text editor of an attribute table row. It copies each edit into the
 * row's second column, sets the row's check box and updates the AttributeDefinition stored on the
 * row, then flags the owning panel as changed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class CellTextModifyListener implements ModifyListener {
	final TableSelectionAdapter adapter;

	private final TableItem item;

	CellTextModifyListener(TableSelectionAdapter adapter, TableItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void modifyText(ModifyEvent evt) {
		String value = ((Text) evt.getSource()).getText();
		item.setText(1, value);

		// Any non-empty value checks the row and clearing the text unchecks it; the definition is
		// given the same flag, so the model matches the table.
		boolean chk = !value.equals("");
		item.setChecked(chk);
		AttributeDefinition definition = (AttributeDefinition) item.getData();
		definition.setValue(value);
		definition.setChecked(chk);
		adapter.panel.changed = true;
	}
}
