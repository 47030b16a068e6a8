/*
 * Handles keys in an in-place table cell editor: Enter applies the edit and closes the editor, and
 * Escape closes it without applying.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class TableCellKeyListener extends KeyAdapter {
	private final TableItem item;

	private final int column;

	private final Text editor;
	
	public final TableEditSupport owner;

	public TableCellKeyListener(TableEditSupport TableEditSupport,
			final TableItem item, int column, final Text editor) {
		this.owner = TableEditSupport;
		this.item = item;
		this.column = column;
		this.editor = editor;
	}

	public void keyPressed(KeyEvent e) {
		// Carriage return and line feed both count as Enter; the single | just ORs the two boolean
		// results.
		if (e.character == SWT.CR | e.character == SWT.LF) { // apply modifications
			owner.applyEdit(item, column, editor);
			// The owner's editor reference is cleared before disposal, so the owner does not keep
			// a disposed control.
			owner.setEditor(null);
			editor.dispose();
		} else if (e.character == SWT.ESC) { // cancel modifications
			// Escape closes the editor without applying, so the typed text is lost.
			owner.setEditor(null);
			editor.dispose();
		}
	}
}
