/*
 * Ends in-place editing of a table cell from the keyboard: Enter commits and closes the editor,
 * Escape closes it without committing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class CellEditorKeyListener extends KeyAdapter {
	public final CellEditorOwner owner;

	private final TableItem item;

	private final int column;

	private final Text text;

	public CellEditorKeyListener(CellEditorOwner owner, TableItem currentItem,
			int currentColumn, Text textComponent) {
		this.owner = owner;
		this.item = currentItem;
		this.column = currentColumn;
		this.text = textComponent;
	}

	public void keyPressed(KeyEvent event) {
		if (event.character == SWT.CR || event.character == SWT.LF) {
			// CR and LF both count as Enter; the value is applied while the Text is still
			// undisposed.
			owner.applyValue(item, column, text);
			owner.setEditor(null);
			text.dispose();
		} else if (event.character == SWT.ESC) {
			// Escape clears the owner's editor and disposes the Text without calling applyValue,
			// dropping the typed text.
			owner.setEditor(null);
			text.dispose();
		}
	}
}
