/*
 * On selection, calls the static applyCurrentPathStatic of ExternalHibernateMappingFileImportPage
 * for its page, applying whatever path is currently entered; the event's details are not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class HibernateMappingBrowseAdapter extends SelectionAdapter {

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingBrowseAdapter(
			ExternalHibernateMappingFileImportPage page) {
		super();
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		ExternalHibernateMappingFileImportPage.applyCurrentPathStatic(page);
	}
}
