/*
 * Forwards every text change on the diagram page to the object that
 * DatabaseDiagramPage.getDialogPage returns. A new empty SWT Event is sent only when that object
 * is non-null and implements Listener; otherwise the change is ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDiagramPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DiagramPageTextListener implements ModifyListener {

	final DatabaseDiagramPage page;

	public DiagramPageTextListener(DatabaseDiagramPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (DatabaseDiagramPage.getDialogPage(page) != null
				&& DatabaseDiagramPage.getDialogPage(page) instanceof Listener) {
			((Listener) DatabaseDiagramPage.getDialogPage(page)).handleEvent(new Event());
		}
	}

}
