/*
 * Control adapter that recomputes the SQL preference table's column widths through the page each
 * time the control is resized.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePreferenceSQLPage;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

public class PreferenceSQLResizeAdapter extends ControlAdapter {

	final DatabasePreferenceSQLPage preferenceSQLPage;

	public PreferenceSQLResizeAdapter(DatabasePreferenceSQLPage page) {
		super();
		this.preferenceSQLPage = page;
	}

	public void controlResized(ControlEvent event) {
		DatabasePreferenceSQLPage.accessRefreshColumnWidths(preferenceSQLPage);
	}
}
