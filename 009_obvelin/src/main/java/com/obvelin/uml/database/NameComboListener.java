/*
 * When the type combo changes, regenerates the entity name from the page's name and type,
 * overwrites the entity text only if generation succeeds, then notifies the page's listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NameComboListener extends SelectionAdapter {
	final NamePage page;

	NameComboListener(NamePage page) {
		this.page = page;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		String entityName = page.generateName();
		if (entityName != null) {
			page.entityNameText.setText(entityName);
		}
		page.listener.onChanged();
	}
}
