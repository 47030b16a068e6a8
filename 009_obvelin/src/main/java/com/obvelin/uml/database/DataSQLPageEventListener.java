/*
 * Routes wizard tree callbacks about DataRow objects to static helpers on the data SQL page. An
 * added row goes to addRow, an update at an index goes to insertColumn with that index, and a
 * removal goes to updateRow. itemUpdated and itemDeleted do nothing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseDataSQLPage;

public class DataSQLPageEventListener implements WizardTreeListener,
		WizardTreeMoveListener, WizardTreeRemoveListener {

	final DatabaseDataSQLPage page;

	private DataSQLPageEventListener(DatabaseDataSQLPage page) {
		super();
		this.page = page;
	}

	public void itemAdded(DataRow obj) {
		DatabaseDataSQLPage.addRow(page,obj);
	}

	public void itemUpdatedAt(DataRow obj, int index) {
		DatabaseDataSQLPage.insertColumn(page,obj, index);
	}

	public void itemUpdated(DataRow obj) {
	}

	public void itemRemoved(DataRow obj) {
		DatabaseDataSQLPage.updateRow(page,obj);
	}

	public void itemDeleted(DataRow obj) {
	}

	public DataSQLPageEventListener(DatabaseDataSQLPage page, DataSQLPageEventListener unused) {
		this(page);
	}

}
