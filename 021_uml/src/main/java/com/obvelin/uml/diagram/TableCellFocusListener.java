/*
 * Applies the pending text edit of a table cell when its editor control loses focus, by passing
 * the item and column it was created for to the owning TableEditSupport.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class TableCellFocusListener extends FocusAdapter {
	private final TableItem item;

	private final int column;

	private final Text editor;

	public final TableEditSupport owner;
	
	public TableCellFocusListener(TableEditSupport focusListener,final TableItem item, int column,final Text editor) {
		this.owner = focusListener;
		this.item = item;
		this.column = column;
		this.editor = editor;
	}

	public void focusLost(FocusEvent e) {
		// Unlike the key listener, losing focus applies the edit but neither disposes the editor
		// nor clears the owner's reference to it.
		owner.applyEdit(item, column, editor);
	}
}
