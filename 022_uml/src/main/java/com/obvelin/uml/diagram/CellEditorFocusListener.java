/*
 * Commits a table cell's edited text when the editor Text loses focus, passing the item, column
 * and Text to the owner's applyValue.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class CellEditorFocusListener extends FocusAdapter {
	public final CellEditorOwner owner;

	private final TableItem item;

	private final int column;

	private final Text text;

	public CellEditorFocusListener(CellEditorOwner owner,
			TableItem currentItem, int currentColumn, Text textComponent) {
		this.owner = owner;
		this.item = currentItem;
		this.column = currentColumn;
		this.text = textComponent;
	}

	/**
	 * Only applies the value; it neither clears the owner's editor nor disposes the Text.
	 */
	public void focusLost(FocusEvent event) {
		owner.applyValue(item, column, text);
	}
}
