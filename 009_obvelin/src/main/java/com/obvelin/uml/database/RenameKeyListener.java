/*
 * Forwards the rename-key button press to MappingEditor.renameKey, which runs the dialog and
 * rekeys the shared maps.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RenameKeyListener extends SelectionAdapter {
	final MappingEditor owner;

	RenameKeyListener(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.renameKey();
	}
}
